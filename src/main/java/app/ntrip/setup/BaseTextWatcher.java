/*
 * Reacts to edits of one base setup field, chosen by kind. Only afterTextChanged has a body: every
 * branch fetches the fragment's view model, null-checks it and reads the edited text as a String.
 */
package app.ntrip.setup;

import android.text.Editable;
import android.text.TextWatcher;

import com.drabevik.survey.setup.NtripBaseSetupFragment;

/** Text watcher for the fields of the NTRIP base setup form. */
public final class BaseTextWatcher implements TextWatcher {

  /**
   * Picks the afterTextChanged branch. Values 0 to 4 have their own case, and any other value
   * takes the default, which runs the same steps.
   */
  public final int kind;
  public final NtripBaseSetupFragment fragment;

  public BaseTextWatcher(NtripBaseSetupFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  /**
   * Nothing runs before or during an edit; all the work waits for afterTextChanged.
   */
  @Override
  public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }

  @Override
  public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    int kind = this.kind;
    NtripBaseSetupFragment fragment = this.fragment;
    switch (kind) {
      case 0: {
        NtripBaseSetupViewModel state = fragment.getViewModel();
        // String.valueOf turns a null Editable into the text null instead of throwing.
        String input = String.valueOf(editable);
        // getClass() throws NullPointerException when getViewModel returned null.
        state.getClass();
        return;
      }
      case 1: {
        NtripBaseSetupViewModel state = fragment.getViewModel();
        String input = String.valueOf(editable);
        state.getClass();
        return;
      }
      case 2: {
        NtripBaseSetupViewModel state = fragment.getViewModel();
        String input = String.valueOf(editable);
        state.getClass();
        return;
      }
      case 3: {
        NtripBaseSetupViewModel state = fragment.getViewModel();
        String input = String.valueOf(editable);
        state.getClass();
        return;
      }
      case 4: {
        NtripBaseSetupViewModel state = fragment.getViewModel();
        String input = String.valueOf(editable);
        state.getClass();
        return;
      }
      default: {
        NtripBaseSetupViewModel state = fragment.getViewModel();
        String input = String.valueOf(editable);
        state.getClass();
        return;
      }
    }
  }
}
