package f3;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Stand-in for Material's password-toggle end icon under the shrunk name the code uses: the
 * password text (f) and the icon refresh (q), handed on to the TextInputLayout.
 */
public class u_2 {
    public final TextInputLayout layout;
    public EditText f;

    public u_2(TextInputLayout layout) {
        this.layout = layout;
        this.f = layout.getEditText();
    }

    public void q() {
        layout.refreshEndIconDrawableState();
    }
}
