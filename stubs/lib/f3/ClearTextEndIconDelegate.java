package f3;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Stand-in for Material's clear-text end icon under the shrunk name the code uses: the edited
 * text (i) and the icon refresh (q), handed on to the TextInputLayout.
 */
public class d_2 {
    public final TextInputLayout layout;
    public EditText i;

    public d_2(TextInputLayout layout) {
        this.layout = layout;
        this.i = layout.getEditText();
    }

    public void q() {
        layout.refreshEndIconDrawableState();
    }
}
