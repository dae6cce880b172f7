package app.core;

/** Stand-in for appcompat's androidx.appcompat.view.ActionMode under the invented name. */
public abstract class ActionModeCompat extends androidx.appcompat.view.ActionMode {
}
