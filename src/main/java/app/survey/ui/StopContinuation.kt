package app.survey.ui

import app.session.SessionViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun stopContinuation(
    sessionManager: ScanSession,
    onStopped: (Any?) -> Unit
) {
    SessionViewModel.getSession().connectionState.requestSatellites()
    // Each result turns autoSurvey off before onStopped receives it.
    SessionViewModel.getSession().connectionState.sourceTableFlow.collect { result ->
        sessionManager.autoSurvey = false
        onStopped(result)
    }
}

/** The satellite screen's job: each satellite list of the receiver goes to onStopped. */
class ScanUpdatesCoroutine(
    val sessionManager: ScanSession,
    val onStopped: (Any?) -> Unit,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = stopContinuation(sessionManager, onStopped)
}
