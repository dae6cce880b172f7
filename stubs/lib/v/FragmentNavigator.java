package v;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Stand-in: ActivityCompat.finishAffinity under an invented name (the app is left after the exit screen). */
public final class FragmentNavigator {
    private FragmentNavigator() {}

    public static void navigateBack(Activity activity) {
        ActivityCompat.finishAffinity(activity);
    }
}
