package tasks;

/** Held in the secondary slot of the coordinate formatter SessionManager(6); nothing reads it. */
public final class IndexedTask {
    public IndexedTask(final int kind) {
    }
}
