/*
 * Pairs a TextInputEditText with the TextInputLayout around it, both found by id under one root
 * view. bind tries vET first, then vTIL, and throws a NullPointerException naming the first id not
 * found, so a returned binding always holds both views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.fenmelin.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextFieldBinding {
  public final TextInputEditText editText;

  public final TextInputLayout layoutField;

  public TextFieldBinding(TextInputEditText vET, TextInputLayout vTIL) {
    this.editText = vET;
    this.layoutField = vTIL;
  }

  /**
   * NtripRoverSetupBinding.inflate calls this once per included text field. Each search is scoped
   * to the given root, so the same ids can repeat across includes.
   */
  public static TextFieldBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.vET;
      TextInputEditText vET = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (vET == null) {
        break missingId;
      }
      // The root is expected to be a FrameLayout.
      FrameLayout rootView1 = (FrameLayout) rootView;

      id = R.id.vTIL;
      TextInputLayout vTIL = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (vTIL == null) {
        break missingId;
      }

      return new TextFieldBinding(vET, vTIL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
