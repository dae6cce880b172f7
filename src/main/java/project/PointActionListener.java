package project;

import android.view.View;

import com.drabevik.storagegui.PointFragment;

/** Buttons of the point form: variant 0 saves the point; variant 1 is Delete, which has no action in the app yet. */
public final class PointActionListener implements View.OnClickListener {
    public final PointFragment fragment;
    public final int variant;

    public PointActionListener(PointFragment fragment, int variant) {
        this.fragment = fragment;
        this.variant = variant;
    }

    @Override
    public void onClick(View view) {
        if (variant == 0) {
            fragment.savePoint();
        }
    }
}
