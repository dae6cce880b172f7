package f3;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Material's clear-text end icon (package-private there): the edited text and the icon refresh,
 * handed on to the TextInputLayout.
 */
public class ClearTextEndIconDelegate {
    public final TextInputLayout layout;
    public EditText editText;

    public ClearTextEndIconDelegate(TextInputLayout layout) {
        this.layout = layout;
        this.editText = layout.getEditText();
    }

    public void refreshIconState() {
        layout.refreshEndIconDrawableState();
    }
}
