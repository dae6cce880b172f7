package app.state;

/** BaseSavedState.EMPTY_STATE: the saved state of a view whose parent saved nothing. */
public final class EmptyState extends BaseSavedState {
}
