package survey;

import android.content.Context;
import android.content.DialogInterface;

/** Stand-in: the alert dialog builder's parameters (AlertController.AlertParams) under an invented name. */
public final class SatelliteSubscription {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;

    public SatelliteSubscription(Context context) {
        this.context = context;
    }
}
