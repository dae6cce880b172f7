package app.survey.ui

import app.coroutines.flow.asFlow
import app.session.SessionViewModel

internal suspend fun deviceStateContinuation(
    manager: SettingsComponent,
    fragmentManager: androidx.fragment.app.a0_2,
    sink: (Any?) -> Unit
) {
    // The status request is sent before collection of solutionFlow begins.
    SessionViewModel.getSession().connectionState.requestEmStatus()
    SessionViewModel.getSession().connectionState.solutionFlow.asFlow().collect { state ->
        manager.log(3, "Update state")
        // Every event is logged at level 3, but only an EmStatusEvent opens the device state.
        when (state) {
            is EmStatusEvent -> manager.showDeviceState(state, fragmentManager, sink)
            else -> {}
        }
    }
}
