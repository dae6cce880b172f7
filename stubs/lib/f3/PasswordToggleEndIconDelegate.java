package f3;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Material's password-toggle end icon (package-private there): the password text and the icon
 * refresh, handed on to the TextInputLayout.
 */
public class PasswordToggleEndIconDelegate {
    public final TextInputLayout layout;
    public EditText editText;

    public PasswordToggleEndIconDelegate(TextInputLayout layout) {
        this.layout = layout;
        this.editText = layout.getEditText();
    }

    public void refreshIconState() {
        layout.refreshEndIconDrawableState();
    }
}
