package views;

import androidx.core.view.MenuProvider;

/** Stand-in: androidx.core.view.MenuProvider under an invented name. */
public interface MenuHandler extends MenuProvider {
}
