package app.setup;

/**
 * Singleton with no equals, so compare it to INSTANCE.
 */
public final class BackEvent extends BaseSetupEvent {
    public static final BackEvent INSTANCE = new BackEvent();
}
