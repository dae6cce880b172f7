package app.setup;

/**
 * Singleton with no equals, so compare it to INSTANCE.
 */
public final class CloseEvent extends NtripBaseSetup {
    public static final CloseEvent INSTANCE = new CloseEvent();
}
