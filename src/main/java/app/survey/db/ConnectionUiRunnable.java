package app.survey.db;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import base.BaseFragment;

/**
 * Closes the connecting dialog of a connection screen and shows the message the connect attempt
 * ended with. Kind 6 is the Bluetooth screen, 7 the network screen; both do the same.
 */
public final class ConnectionUiRunnable implements Runnable {
    public final Fragment fragment;
    public final int kind;
    public final String message;

    public ConnectionUiRunnable(Fragment fragment, int kind, String message) {
        this.fragment = fragment;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final void run() {
        ((BaseFragment) fragment).hideProgressDialog();
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
        }
    }
}
