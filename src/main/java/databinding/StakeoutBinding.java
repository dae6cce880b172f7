/*
 * Holds final references to the name and code inputs, the action button and the epoch and position
 * texts of one inflated layout.
 */
package databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

/** The views of fragment_stakeout. */
public final class StakeoutBinding {
    public final LinearLayout rootView;
    public final TextInputEditText nameField;
    public final TextInputEditText codeField;
    public final Button actionButton;
    public final TextView epochsView;
    public final TextView positionView;

    /**
     * nameField and codeField, and epochsView and positionView, are same-typed neighbours, so
     * swapping either pair compiles but binds the wrong view.
     */
    public StakeoutBinding(LinearLayout rootView, TextInputEditText nameField, TextInputEditText codeField,
            Button actionButton, TextView epochsView, TextView positionView) {
        this.rootView = rootView;
        this.nameField = nameField;
        this.codeField = codeField;
        this.actionButton = actionButton;
        this.epochsView = epochsView;
        this.positionView = positionView;
    }
}
