package app.survey.ui;

/** Tells the rover setup list to rebuild its rows (after a setup was deleted). */
public final class RefreshListEvent extends ViewEvent {

    /**
     * Single shared instance; the class declares no fields of its own.
     */
    public static final RefreshListEvent INSTANCE = new RefreshListEvent();
}
