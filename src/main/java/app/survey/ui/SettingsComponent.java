package app.survey.ui;

import app.core.SessionManager;
import app.session.SessionViewModel;

import kotlinx.coroutines.Job;

/**
 * Holds the session's connection manager and the job that watches it.
 */
public final class SettingsComponent extends SessionViewModel {

    public final SessionManager connectionWatcher = SessionViewModel.getSession().lockHolder;

    public Job connectionJob;
}
