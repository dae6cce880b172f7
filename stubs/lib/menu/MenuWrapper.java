package menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.internal.view.SupportMenu;

/** Stand-in for appcompat's MenuWrapperICS under the invented name. */
public class MenuWrapper extends MenuWrapperICS {
    public MenuWrapper(final Context context, final SupportMenu menu) {
        super(context, menu);
    }
}
