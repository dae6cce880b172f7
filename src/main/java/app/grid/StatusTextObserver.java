/*
 * Updates the fragment's receiver text view whenever observed data arrives as a pair of label and
 * value. Each change writes the label, a space and the value, showing a null part as empty. A
 * change is ignored when both parts are null or empty, so the previous text stays. The fragment's
 * binding must be set before any non-empty update, or Kotlin's uninitialized-property exception is
 * thrown.
 */
package app.grid;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import com.fenmelin.app.FirstFragment;
import com.fenmelin.app.FragmentFirstBinding;

import kotlin.Pair;

public final class StatusTextObserver implements Observer {
  public final FirstFragment fragment;

  public StatusTextObserver(FirstFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object obj) {
    Pair receiverInfo = (Pair) obj;
    FirstFragment fragment = this.fragment;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullParameter(receiverInfo, "receiverInfo");
    String value = (String) receiverInfo.getSecond();
    String label = (String) receiverInfo.getFirst();
    boolean labelEmpty = label == null || label.length() == 0;
    boolean valueEmpty = value == null || value.length() == 0;
    // A label without a value still renders, e.g. "TRIUMPH3 " with a trailing space.
    if (!labelEmpty || !valueEmpty) {
      FragmentFirstBinding binding = fragment.binding;
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      TextView textView = binding.textVersionReceiver;
      StringBuilder sb = new StringBuilder();
      if (label == null) label = "";
      sb.append(label);
      sb.append(' ');
      Object shownValue = "";
      // The value is shown as the receiver sent it, e.g. label "TRIUMPH3" and value "0A7001" give
      // "TRIUMPH3 0A7001".
      if (value != null) {
        shownValue = value;
      }
      sb.append(shownValue);
      textView.setText(sb.toString());
    }
  }
}
