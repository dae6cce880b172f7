package app.survey.ui

import app.session.SessionViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun delayedStopContinuation(sessionManager: ScanSession) {
    // If cancelled during this one-second wait, requestSatellites is never sent.
    delay(1000L)
    SessionViewModel.getSession().connectionState.requestSatellites()
}

/** Asks for the satellites again a second after the satellite screen starts. */
class ScanResumeCoroutine(val sessionManager: ScanSession, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = delayedStopContinuation(sessionManager)
}
