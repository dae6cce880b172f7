package app.ui.binding;

import android.view.View;

/** The view binding of a layout with one inner view: the root and that view. */
public final class SingleViewBinding {
    public final View root;
    public final View view;

    public SingleViewBinding(View root, int kind, View view) {
        this.root = root;
        this.view = view;
    }
}
