package app.survey.ui

import app.rtk.SurveyResult
import app.session.SessionViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow

internal suspend fun deviceStateContinuation(
    manager: SettingsComponent,
    fragmentManager: androidx.fragment.app.Fragment,
    sink: (Any?) -> Unit
) {
    // The status request is sent before collection of solutionFlow begins.
    SessionViewModel.getSession().connectionState.requestEmStatus()
    SessionViewModel.getSession().connectionState.solutionFlow.asStateFlow().collect { state ->
        manager.log(3, "Update state")
        // Every event is logged at level 3, but only a SurveyResult fills the position rows.
        when (state) {
            is SurveyResult -> SolutionFlowCollector(manager, fragmentManager, sink).emit(state)
            else -> {}
        }
    }
}

/** The position screen's job: each solution of the receiver is shown in the position rows. */
class DeviceStateContinuation(
    val manager: SettingsComponent,
    val fragmentManager: androidx.fragment.app.Fragment,
    val sink: (Any?) -> Unit,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = deviceStateContinuation(manager, fragmentManager, sink)
}
