package menu;

import android.content.Context;

/** Stand-in for appcompat's androidx.appcompat.view.menu.MenuBuilder under the invented name. */
public class MenuBuilder extends androidx.appcompat.view.menu.MenuBuilder {
    public MenuBuilder(final Context context) {
        super(context);
    }
}
