/*
 * View model that builds a single SurveyViewModel from the current session and hands it out
 * through getSurveyModel.
 */
package app.survey.ui;

import app.session.SessionViewModel;

/**
 * Extended View model component that keeps the SurveyViewModel
 */
public class SurveyModelHolder extends SessionViewModel {

    /**
     * Built once with the holder, from the session objects present at that moment.
     */
    public final SurveyViewModel surveyModel = new SurveyViewModel(
            SessionViewModel.getSession().getProject(),
            SessionViewModel.getSession().receiver,
            SessionViewModel.getSession().antenna,
            SessionViewModel.getSession().antennaTable,
            SessionViewModel.getSession().surveySettings,
            SessionViewModel.getSession().converter);

    public boolean ready = true;

    public SurveyViewModel getSurveyModel() {
        return surveyModel;
    }
}
