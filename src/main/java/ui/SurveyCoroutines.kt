package ui

import app.survey.ui.ExitConfig
import app.survey.ui.ScanSession
import app.survey.ui.connectContinuation
import app.survey.ui.delayedStopContinuation
import app.survey.ui.stopContinuation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The satellite screen's job: each satellite list of the receiver goes to onSatellites. */
class ScanUpdatesCoroutine(
    val scanSession: ScanSession,
    val onSatellites: (Any?) -> Unit,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = stopContinuation(scanSession, onSatellites)
}

/** Asks for the satellites again a second after the satellite screen starts. */
class ScanResumeCoroutine(val scanSession: ScanSession, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = delayedStopContinuation(scanSession)
}

/** The exit screen's device reset, run before the receiver is switched off. */
class RoverCheckCoroutine(
    val owner: ExitConfig,
    val callback: (Boolean) -> Unit,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = connectContinuation(owner, callback)
}
