package app.survey.ui

import android.util.Log
import app.rtk.SurveyResult
import app.session.SessionViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow

internal suspend fun deviceStateContinuation(
    viewModel: PositionViewModel,
    fragment: androidx.fragment.app.Fragment,
    sink: (Any?) -> Unit
) {
    // The status request is sent before collection of solutionFlow begins.
    SessionViewModel.getSession().receiver.requestEmStatus()
    SessionViewModel.getSession().receiver.solutionFlow.asStateFlow().collect { state ->
        viewModel.log(Log.DEBUG, "Update state")
        // Every event is logged at debug level, but only a SurveyResult fills the position rows.
        when (state) {
            is SurveyResult -> SolutionFlowCollector(viewModel, fragment, sink).emit(state)
            else -> {}
        }
    }
}

/** The position screen's job: each solution of the receiver is shown in the position rows. */
class DeviceStateContinuation(
    val viewModel: PositionViewModel,
    val fragment: androidx.fragment.app.Fragment,
    val sink: (Any?) -> Unit,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = deviceStateContinuation(viewModel, fragment, sink)
}
