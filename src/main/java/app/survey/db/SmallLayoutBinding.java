package app.survey.db;

import android.view.View;

/**
 * The views of a small layout (the exit screen, the second screen, the Bluetooth screen): primary is
 * its root, secondary and tertiary two of its views; kind names the layout.
 */
public final class SmallLayoutBinding {
    public final View primary;
    public final View secondary;
    public final View tertiary;

    public SmallLayoutBinding(View primary, View secondary, View tertiary, int kind) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
