package androidx.appcompat.widget;

import android.view.View;

/** Stand-in: the view binding of a layout with one inner view (root d_3, view e), under its shrunk name. */
public final class b0_2 {
    public final View d_3;
    public final View e;

    public b0_2(View root, int kind, View view) {
        this.d_3 = root;
        this.e = view;
    }
}
