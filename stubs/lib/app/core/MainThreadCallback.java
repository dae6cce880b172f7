package app.core;

import android.content.Context;

import androidx.appcompat.view.SupportActionModeWrapper;

/**
 * The framework ActionMode wrapper SessionManager(0) hands to the wrapped callback. The wrapped
 * support mode is kept in a public field (the library's own is package-private) so that
 * getActionModeWrapper can find the wrapper again.
 */
public final class MainThreadCallback extends SupportActionModeWrapper {
    public final androidx.appcompat.view.ActionMode actionMode;

    public MainThreadCallback(final Context context, final androidx.appcompat.view.ActionMode actionMode) {
        super(context, actionMode);
        this.actionMode = actionMode;
    }
}
