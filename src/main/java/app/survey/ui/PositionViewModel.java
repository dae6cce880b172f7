package app.survey.ui;

import android.util.Log;

import app.core.SessionManager;
import app.session.SessionViewModel;

import kotlinx.coroutines.Job;

/**
 * View model of the position screen: the session's coordinate converter and the job that shows
 * the receiver's solutions.
 */
public final class PositionViewModel extends SessionViewModel {

    public final SessionManager converter = SessionViewModel.getSession().converter;

    public Job connectionJob;

    /** Logs a message of the position screen at the given android.util.Log priority. */
    public final void log(int priority, String message) {
        Log.println(priority, "DeviceState", message);
    }
}
