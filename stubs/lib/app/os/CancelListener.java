package app.os;

import android.os.CancellationSignal;

/** Stand-in: CancellationSignal.OnCancelListener under an invented name. */
public interface CancelListener extends CancellationSignal.OnCancelListener {
}
