/*
 * Stateless event exposed as the shared INSTANCE singleton.
 */
package app.survey.ui;

public final class IdleEvent extends ViewEvent {
    public static final IdleEvent INSTANCE = new IdleEvent();
}
