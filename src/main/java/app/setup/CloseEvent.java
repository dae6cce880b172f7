/*
 * A setup event with no data, shared through its one INSTANCE field.
 */
package app.setup;

public final class CloseEvent extends BaseSetupEvent {
    public static final CloseEvent INSTANCE = new CloseEvent();
}
