/*
 * View model for the receiver connection screen, holding a transfer object for the session project
 * and the logger job that ModeResetCoroutine cancels.
 */
package app.session;

import coordinates.Coordinate;
import app.core.SessionManager;
import app.rtk.ConnectionState;
import kotlinx.coroutines.Job;
import app.survey.db.ProjectTransfer;

public final class ConnectionViewModel extends SessionViewModel {
    public final boolean isAutoSave;
    public final ProjectTransfer projectTransfer;
    public Job loggerJob;
    public SessionManager gpsState;
    public boolean isFirstStart;

    public ConnectionViewModel() {
        this.isAutoSave = true;
        new Coordinate();
        // getSession builds the shared session on first use, so the project exists by this point.
        this.projectTransfer = new ProjectTransfer(SessionViewModel.getSession().getProject());
        this.isFirstStart = true;
    }

    /**
     * True only while the connection state's current value is CONNECTED.
     */
    public static boolean isConnected() {
        return SessionViewModel.getSession().receiver.getConnectionState().getValue() == ConnectionState.CONNECTED;
    }
}
