package androidx.lifecycle;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import survey.SatelliteSubscription;

/**
 * The runtime permissions that finding and connecting a Bluetooth receiver needs on this API level
 * (g). Also, as an instance, an alert dialog builder under its shrunk name: d holds the parameters
 * (survey.SatelliteSubscription), b() builds the androidx AlertDialog from them.
 */
public final class h_2 {
    private h_2() {}

    public Object d;

    public h_2(Context context) {
        this.d = new SatelliteSubscription(context);
    }

    public final AlertDialog b() {
        SatelliteSubscription params = (SatelliteSubscription) d;
        return new AlertDialog.Builder(params.context).setTitle(params.title).setMessage(params.message)
                .setPositiveButton(params.positiveButtonText, params.positiveButtonListener).create();
    }

    public static String[] g() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION};
        }
        return new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_COARSE_LOCATION};
    }
}
