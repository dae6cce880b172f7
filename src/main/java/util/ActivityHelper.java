package util;

import android.app.Activity;
import android.view.WindowManager;

/** Keeps the screen on while the home screen is shown and the receiver connected. */
public final class ActivityHelper {
    public void attach(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void detach(Activity activity, Object reason) {
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
