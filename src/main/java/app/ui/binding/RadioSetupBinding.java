package app.ui.binding;

import android.widget.Button;
import android.widget.ScrollView;

/** View binding of fragment_radio_rover_setup: items the name, detail the frequency, extra the power field. */
public final class RadioSetupBinding {
    public final ScrollView root;
    public final Button buttonDelete;
    public final TextFieldBinding detail;
    public final TextFieldBinding items;
    public final MountListBinding extra;

    public RadioSetupBinding(ScrollView root, Button buttonDelete, TextFieldBinding frequencyField, TextFieldBinding patternNameField, MountListBinding powerList) {
        this.root = root;
        this.buttonDelete = buttonDelete;
        this.detail = frequencyField;
        this.items = patternNameField;
        this.extra = powerList;
    }
}
