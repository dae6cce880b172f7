package app.survey.ui;

import app.session.SessionViewModel;

/**
 * Holder for the StakeoutViewModel of the stakeout screen.
 */
public final class StakeoutStateProvider extends SurveyModelHolder {

    /**
     * The stakeout model, built from the components of the current session.
     */
    public final StakeoutViewModel stakeoutState = new StakeoutViewModel(
            SessionViewModel.getSession().getProject(),
            SessionViewModel.getSession().receiver,
            SessionViewModel.getSession().antenna,
            SessionViewModel.getSession().antennaTable,
            SessionViewModel.getSession().surveySettings,
            SessionViewModel.getSession().converter);

    /**
     * The stakeout model is built once per provider, from the session as it is at construction.
     */
    @Override
    public final SurveyViewModel getSurveyModel() {
        // Returns the same instance on every call.
        return stakeoutState;
    }
}
