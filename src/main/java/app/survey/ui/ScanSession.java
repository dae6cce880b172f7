package app.survey.ui;

import app.session.SessionViewModel;

import kotlinx.coroutines.Job;

/**
 * displayMode is static, so one value is shared by every instance and by SkyplotUpdateCoroutine.
 */
public final class ScanSession extends SessionViewModel {

    public Job scanJob;
    public boolean autoSurvey;

    // 1 shows the satellite list, 2 draws the skyplot
    public static int displayMode = 1;
}
