package app.survey.ui;

import android.util.Log;

import app.core.SessionManager;
import app.session.SessionViewModel;

import kotlinx.coroutines.Job;

/**
 * Holds the session's connection manager and the job that watches it.
 */
public final class SettingsComponent extends SessionViewModel {

    public final SessionManager connectionWatcher = SessionViewModel.getSession().lockHolder;

    public Job connectionJob;

    /** Logs a message of the position screen at the given android.util.Log priority. */
    public final void log(int priority, String message) {
        Log.println(priority, "DeviceState", message);
    }
}
