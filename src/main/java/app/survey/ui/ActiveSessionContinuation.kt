/*
 * Starts a receiver-status session. It asks for rover base info and stores each reported point as
 * a BaseStation, requests status, turns polling on, then passes every status value to onActive.
 * ReceiverStatusCoroutine wraps this as a suspend block that takes a CoroutineScope.
 */
package app.survey.ui

import app.model.BaseStation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow

internal suspend fun activeSessionContinuation(
    viewModel: SurveyViewModel,
    onActive: (Any?) -> Unit
) {
    viewModel.receiver.requestRoverBaseInfo { point ->
        viewModel.rememberPoint(BaseStation(point))
    }
    viewModel.receiver.requestEmStatus()
    viewModel.receiver.pollStatus = true
    // Collecting a StateFlow never completes, so this call suspends until the coroutine is
    // cancelled, and the requests above must come before it.
    viewModel.receiver.statusFlow.asStateFlow().collect { status ->
        onActive(status)
    }
}

/** The receiver-status job of the survey and stakeout screens. */
class ReceiverStatusCoroutine(
    val viewModel: SurveyViewModel,
    val onActive: (Any?) -> Unit,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activeSessionContinuation(viewModel, onActive)
}
