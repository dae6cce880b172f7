/*
 * Wraps an autocomplete text view and the text input layout around it, both found by id under the
 * given root view. The two static binders run the same lookup and give the same result. Ids are
 * tried in turn, and the first one not found ends the lookup in a NullPointerException naming that
 * id, so a returned binding always has both views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.fenmelin.app.R;
import com.google.android.material.textfield.TextInputLayout;

public final class MountListBinding {
  public final AutoCompleteTextView autoCompleteField;

  public final TextInputLayout layoutField;

  public MountListBinding(AutoCompleteTextView vET, TextInputLayout vTIL) {
    this.autoCompleteField = vET;
    this.layoutField = vTIL;
  }

  /**
   * Breaking out of the labeled block skips the return and leaves id holding the id that was just
   * not found.
   */
  public static MountListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.vET;
      AutoCompleteTextView vET = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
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

      return new MountListBinding(vET, vTIL);
    }
    // For example, when vET is found but vTIL is not, this names vTIL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MountListBinding bindFromRoot(View rootView) {
    int id;
    missingId: {
      id = R.id.vET;
      AutoCompleteTextView vET = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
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

      return new MountListBinding(vET, vTIL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
