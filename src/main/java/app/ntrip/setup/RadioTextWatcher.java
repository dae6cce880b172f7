package app.ntrip.setup;

import android.text.Editable;
import android.text.TextWatcher;

import com.drabevik.survey.setup.RadioRoverSetupFragment;

/** Text watcher for the fields of the radio setup form; the form is read on save. */
public final class RadioTextWatcher implements TextWatcher {

  public final int kind;
  public final RadioRoverSetupFragment fragment;

  public RadioTextWatcher(RadioRoverSetupFragment fragment, int kind) {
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
  }
}
