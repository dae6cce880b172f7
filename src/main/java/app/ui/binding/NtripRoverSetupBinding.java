/*
 * Holds the views of an NTRIP rover setup screen in one of three shapes, chosen by the constructor
 * used. The first two constructors take plain widgets and a LinearLayout root. inflate builds the
 * layout, finds each child by id, wraps the included text fields and the mount list in their own
 * bindings, and uses the third constructor with a ScrollView root. Because the fields are typed
 * Object, code that reads them must cast to the type the chosen constructor stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.fenmelin.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

// Shared holder for the views of several layouts; only the NTRIP rover setup layout is inflated here.
public final class NtripRoverSetupBinding {
  public final ViewGroup rootView;

  /**
   * After inflate this holds a MountListBinding; after the first constructor it holds a Button,
   * and after the second a Spinner.
   */
  public final Object mountList;

  public final Object passwordField;

  /**
   * After inflate, this and the other Object text fields hold TextFieldBinding objects, not the
   * widgets themselves.
   */
  public final Object addressField;

  /**
   * Typed TextView so it can hold both the TextInputEditText of the first two constructors and the
   * Button from inflate.
   */
  public final TextView buttonDelete;

  public final Object portField;

  public final Object profileNameField;

  public final TextView textSourceDescription;

  public final Object usernameField;

  public NtripRoverSetupBinding(LinearLayout rootView, Button mountList, Button passwordField,
      TextInputEditText addressField, TextInputEditText buttonDelete,
      TextInputLayout portField, TextInputLayout profileNameField,
      TextView textSourceDescription, TextView usernameField) {
    this.rootView = rootView;
    this.mountList = mountList;
    this.passwordField = passwordField;
    this.addressField = addressField;
    this.buttonDelete = buttonDelete;
    this.portField = portField;
    this.profileNameField = profileNameField;
    this.textSourceDescription = textSourceDescription;
    this.usernameField = usernameField;
  }

  public static NtripRoverSetupBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and the caller must add the
    // view itself.
    View rootView = inflater.inflate(R.layout.fragment_ntrip_rover_setup, parent, false);
    int id;
    missingId: {
      id = R.id.addressField;
      View addressField = ViewBindings.findChildViewById(rootView, id);
      if (addressField == null) {
        break missingId;
      }
      // TextFieldBinding.bind throws its own NullPointerException if this included view lacks vET
      // or vTIL, before any later id here is checked.
      TextFieldBinding binding_addressField = TextFieldBinding.bind(addressField);

      id = R.id.buttonDelete;
      Button buttonDelete = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.mountList;
      View mountList = ViewBindings.findChildViewById(rootView, id);
      if (mountList == null) {
        break missingId;
      }
      // The same holds for the mount list, through MountListBinding.bind.
      MountListBinding binding_mountList = MountListBinding.bind(mountList);

      id = R.id.passwordField;
      View passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }
      TextFieldBinding binding_passwordField = TextFieldBinding.bind(passwordField);

      id = R.id.portField;
      View portField = ViewBindings.findChildViewById(rootView, id);
      if (portField == null) {
        break missingId;
      }
      TextFieldBinding binding_portField = TextFieldBinding.bind(portField);

      id = R.id.profileNameField;
      View profileNameField = ViewBindings.findChildViewById(rootView, id);
      if (profileNameField == null) {
        break missingId;
      }
      TextFieldBinding binding_profileNameField = TextFieldBinding.bind(profileNameField);

      id = R.id.textSourceDescription;
      TextView textSourceDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSourceDescription == null) {
        break missingId;
      }

      id = R.id.usernameField;
      View usernameField = ViewBindings.findChildViewById(rootView, id);
      if (usernameField == null) {
        break missingId;
      }
      TextFieldBinding binding_usernameField = TextFieldBinding.bind(usernameField);

      // The inflated root must be a ScrollView or this cast fails. The arguments follow the third
      // constructor's parameter order, which differs from the field order.
      return new NtripRoverSetupBinding((ScrollView) rootView, binding_addressField, buttonDelete,
          binding_mountList, binding_passwordField, binding_portField, binding_profileNameField,
          textSourceDescription, binding_usernameField);
    }
    // id is the first one missing in the lookup order above, for example buttonDelete when the
    // address field was found but the delete button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Variant with Spinners for mountList and passwordField; buttonDelete here is a
   * TextInputEditText.
   */
  public NtripRoverSetupBinding(LinearLayout rootView, TextInputEditText addressField,
      TextInputEditText buttonDelete, Spinner mountList, Spinner passwordField,
      TextInputLayout portField, TextView textSourceDescription, TextView usernameField,
      TextInputLayout profileNameField) {
    this.rootView = rootView;
    this.addressField = addressField;
    this.buttonDelete = buttonDelete;
    this.mountList = mountList;
    this.passwordField = passwordField;
    this.portField = portField;
    this.textSourceDescription = textSourceDescription;
    this.usernameField = usernameField;
    this.profileNameField = profileNameField;
  }

  /**
   * This is the only constructor inflate uses; every text field arrives as its own nested binding.
   */
  public NtripRoverSetupBinding(ScrollView rootView,
      TextFieldBinding addressField, Button buttonDelete,
      MountListBinding mountList, TextFieldBinding passwordField,
      TextFieldBinding portField, TextFieldBinding profileNameField,
      TextView textSourceDescription, TextFieldBinding usernameField) {
    this.rootView = rootView;
    this.addressField = addressField;
    this.buttonDelete = buttonDelete;
    this.mountList = mountList;
    this.passwordField = passwordField;
    this.portField = portField;
    this.profileNameField = profileNameField;
    this.textSourceDescription = textSourceDescription;
    this.usernameField = usernameField;
  }
}
