package app.survey.ui

import android.content.Context
import app.rtk.BaseRoverSetup
import app.rtk.ProfileSetup
import app.session.SessionViewModel

private suspend fun ConnectionListViewModel.connectSurvey(setup: BaseRoverSetup, context: Context) {
    // Only profile setups update the coordinate transform. This step is skipped if the session has
    // no transform.
    if (setup is ProfileSetup) {
        SessionViewModel.getSession().coordinateTransform?.setProfile(setup)
    }
    val connectionState = SessionViewModel.getSession().connectionState
    // Status callbacks go to a ConnectionStatusHandler bound to this view model and context.
    connectionState.runRoverSetup(
        setup = setup,
        context = context,
        deviceConfigProvider = androidx.fragment.app.i_2(8, this),
        configureListener = ConnectionStatusHandler(this, context)
    )
}
