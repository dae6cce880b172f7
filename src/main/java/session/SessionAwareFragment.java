package session;

/** A screen that may refuse Back and Up, e.g. while the receiver is being set up. */
public interface SessionAwareFragment {
    boolean canNavigateBack();
}
