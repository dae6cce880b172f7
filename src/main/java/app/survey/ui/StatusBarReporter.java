/*
 * Builds one subtitle line from a status snapshot and posts it to the activity's support action
 * bar. Activities that are not AppCompat, or that have no action bar, are skipped.
 */
package app.survey.ui;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.rtk.StatusBarData;

/** Shows the receiver status (solution, satellites used/tracked, RMS, battery) as the toolbar subtitle of the survey screens; null clears it. */
public final class StatusBarReporter {
    public void report(Activity activity, StatusBarData status) {
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        // Example: type 4, 12 used of 18, H 0.01, V 0.02 and battery 87.6 give "RTK fixed  12/18
        // H 0.01  V 0.02  88%". Without battery info the last part is dropped.
        String text = status == null ? null : SolutionTypes.name(status.solutionType)
                + "  " + status.satellitesUsed + "/" + status.satellitesAvailable
                + "  H " + status.hrms + "  V " + status.vrms
                + (status.hasBatteryInfo ? "  " + Math.round(status.batteryPercentage) + "%" : "");
        // The text is built on the caller's thread, and only setSubtitle is posted to the UI
        // thread.
        activity.runOnUiThread(() -> actionBar.setSubtitle(text));
    }

    public void updateStatusBar(Activity activity, StatusBarData status) {
        report(activity, status);
    }
}
