package app.core;

import android.view.MenuItem;

import menu.MenuBuilder;

/**
 * Stand-in for appcompat's ActionMode.Callback under the invented name, with the stand-in mode and
 * menu types: it keeps SessionManager(0), the copied callback wrapper that nothing builds,
 * compiling. It does not extend the real Callback, whose calls bring appcompat's own mode and
 * menu objects.
 */
public interface BaseCorrections {
    boolean onCreateActionMode(ActionModeCompat actionMode, MenuBuilder menu);

    boolean onPrepareActionMode(ActionModeCompat actionMode, MenuBuilder menu);

    boolean onActionItemClicked(ActionModeCompat actionMode, MenuItem menuItem);

    void onDestroyActionMode(ActionModeCompat actionMode);
}
