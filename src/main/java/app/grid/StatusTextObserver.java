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
    FirstFragment this_ = this.fragment;
    Intrinsics.checkNotNullParameter(this_, "this$0");
    Intrinsics.checkNotNullParameter(receiverInfo, "receiverInfo");
    String str = (String) receiverInfo.getSecond();
    String str2 = (String) receiverInfo.getFirst();
    boolean isEmptyOrNull = str2 == null || str2.length() == 0;
    boolean isEmptyOrNull2 = str == null || str.length() == 0;
    // The text is updated only when the label or the value is non-empty. With both empty, the
    // previous text stays.
    if (!isEmptyOrNull || !isEmptyOrNull2) {
      FragmentFirstBinding binding = this_.binding;
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      TextView textView = binding.textVersionReceiver;
      StringBuilder sb = new StringBuilder();
      // A null label becomes empty, so the text then starts with the separating space.
      if (str2 == null) str2 = "";
      sb.append(str2);
      sb.append(' ');
      Object obj2 = "";
      // The value is shown as the receiver sent it, e.g. label "TRIUMPH3" and value "0A7001" give
      // "TRIUMPH3 0A7001".
      if (str != null) {
        obj2 = str;
      }
      sb.append(obj2);
      textView.setText(sb.toString());
    }
  }
}
