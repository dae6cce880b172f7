package views;

/** Stand-in: androidx.core.view.MenuProvider under an invented name, answered by the fragment's options-menu methods. */
public interface TcpRoverSetupSerializer extends app.views.MenuFragmentProvider {
}
