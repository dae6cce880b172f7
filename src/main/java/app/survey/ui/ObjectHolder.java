package app.survey.ui;

public final class ObjectHolder extends ViewEvent {

    /**
     * Single shared instance; the class declares no fields of its own.
     */
    public static final ObjectHolder INSTANCE = new ObjectHolder();
}
