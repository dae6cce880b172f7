/*
 * Holds the views of the radio rover setup form so a screen can reach them without repeated
 * lookups. The frequency and name fields are nested text field bindings, and the power choice is a
 * nested list binding.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ScrollView;

/** View binding of fragment_radio_rover_setup: the profile name, frequency and power fields. */
public final class RadioSetupBinding {
    public final ScrollView root;
    public final Button buttonDelete;
    public final TextFieldBinding frequencyField;
    public final TextFieldBinding profileNameField;
    public final MountListBinding powerList;

    public RadioSetupBinding(ScrollView root, Button buttonDelete, TextFieldBinding frequencyField, TextFieldBinding profileNameField, MountListBinding powerList) {
        this.root = root;
        this.buttonDelete = buttonDelete;
        this.frequencyField = frequencyField;
        this.profileNameField = profileNameField;
        this.powerList = powerList;
    }
}
