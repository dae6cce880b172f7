package views;

/** Stand-in: androidx.core.view.MenuProvider under an invented name. */
public interface MenuProvider extends androidx.core.view.MenuProvider {
}
