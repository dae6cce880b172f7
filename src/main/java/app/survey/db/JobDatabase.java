package app.survey.db;

import android.view.View;

/** The root view of a small layout and up to two of its views; kind names the layout. */
public final class JobDatabase {
    public final View primary;
    public final View secondary;
    public final View tertiary;

    public JobDatabase(View primary, View secondary, View tertiary, int kind) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
