/*
 * Reacts to edits of one rover setup field, picked by kind. After each edit it fetches the
 * fragment's view model, null-checks it and reads the text as a String. Kinds 1 and 2 also empty
 * the view model's entries list.
 */
package app.ntrip.setup;

import android.text.Editable;
import android.text.TextWatcher;

import com.drabevik.survey.setup.NtripRoverSetupFragment;

/** Text watcher for the fields of the NTRIP rover setup form. */
public final class RoverTextWatcher implements TextWatcher {

  /**
   * Values 0 to 3 have their own case, and any other value takes the default. Only 1 and 2 touch
   * entries.
   */
  public final int kind;
  public final NtripRoverSetupFragment fragment;

  public RoverTextWatcher(NtripRoverSetupFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }

  @Override
  public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    int kind = this.kind;
    NtripRoverSetupFragment fragment = this.fragment;
    switch (kind) {
      case 0: {
        NtripRoverSetupViewModel vm = fragment.getViewModel();
        String input = String.valueOf(editable);
        // getClass() throws NullPointerException when getViewModel returned null.
        vm.getClass();
        return;
      }
      // Runs after every keystroke, so typing a 12-character host clears entries 12 times.
      // Clearing an already empty list changes nothing.
      case 1: {
        NtripRoverSetupViewModel vm = fragment.getViewModel();
        String input = String.valueOf(editable);
        vm.getClass();
        // Another address or port is another caster: the mount-point icon fetches again.
        vm.entries.clear();
        return;
      }
      case 2: {
        NtripRoverSetupViewModel vm = fragment.getViewModel();
        String input = String.valueOf(editable);
        vm.getClass();
        // The same for the port.
        vm.entries.clear();
        return;
      }
      case 3: {
        NtripRoverSetupViewModel vm = fragment.getViewModel();
        String input = String.valueOf(editable);
        vm.getClass();
        return;
      }
      default: {
        NtripRoverSetupViewModel vm = fragment.getViewModel();
        String input = String.valueOf(editable);
        vm.getClass();
        return;
      }
    }
  }
}
