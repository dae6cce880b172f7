package app.views;

import android.view.View;

import androidx.core.view.ViewCompat;

/** Stand-in for androidx ViewCompat's statics under a shrunk name: d is getLayoutDirection. */
public final class j0_2 {
    public static int d(final View view) {
        return ViewCompat.getLayoutDirection(view);
    }
}
