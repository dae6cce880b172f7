package menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.core.internal.view.SupportMenuItem;

/** Stand-in for appcompat's MenuItemWrapperICS under the invented name. */
public class MenuItemWrapper extends MenuItemWrapperICS {
    public MenuItemWrapper(final Context context, final SupportMenuItem item) {
        super(context, item);
    }
}
