package permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Stand-in under the shrunk name the code uses: requests runtime permissions through ActivityCompat. */
public final class PermissionRequests {
    private PermissionRequests() {}

    public static void request(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
