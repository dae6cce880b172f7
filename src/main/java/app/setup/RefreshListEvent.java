/*
 * One shared event instance that tells base setup collectors to reload their list.
 */
package app.setup;

public final class RefreshListEvent extends BaseSetupEvent {
    public static final RefreshListEvent INSTANCE = new RefreshListEvent();
}
