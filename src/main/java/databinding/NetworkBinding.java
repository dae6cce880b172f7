/*
 * Gives screen code final references to these views of one inflated layout, set once by the
 * constructor.
 */
package databinding;

import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;

/** Views of fragment_connection_network: the connect button and the four settings fields. */
public final class NetworkBinding {
    public final LinearLayout root;
    public final Button buttonConnect;
    public final TextInputEditText addressEdit;
    public final TextInputEditText userEdit;
    public final TextInputEditText passwordEdit;
    public final TextInputEditText portEdit;

    /**
     * The four TextInputEditText parameters share a type, so their order (address, user, password,
     * port) alone ties each view to its field; a swap compiles and misroutes input.
     */
    public NetworkBinding(LinearLayout root, Button buttonConnect, TextInputEditText addressEdit, TextInputEditText userEdit, TextInputEditText passwordEdit, TextInputEditText portEdit) {
        this.root = root;
        this.buttonConnect = buttonConnect;
        this.addressEdit = addressEdit;
        this.userEdit = userEdit;
        this.passwordEdit = passwordEdit;
        this.portEdit = portEdit;
    }
}
