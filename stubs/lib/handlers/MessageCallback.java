package handlers;

import android.os.Handler;
import android.os.Message;

import app.core.SessionManager;

/**
 * Main-thread handler callback of SessionManager(10) (Material's SnackbarManager). The copy has no
 * timeout handling, so no message is consumed.
 */
public final class MessageCallback implements Handler.Callback {
    public final SessionManager manager;

    public MessageCallback(final SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(final Message message) {
        return false;
    }
}
