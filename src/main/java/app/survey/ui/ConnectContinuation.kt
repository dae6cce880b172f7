package app.survey.ui

import app.session.SessionViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun connectContinuation(
    owner: ExitConfig,
    callback: (Boolean) -> Unit
) {
    // Only the callback is passed on, and configureDevices decides when it is invoked.
    SessionViewModel.getSession().connectionState.configureDevices(callback)
}

/** The exit screen's device reset, run before the receiver is switched off. */
class RoverCheckCoroutine(
    val owner: ExitConfig,
    val callback: (Boolean) -> Unit,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = connectContinuation(owner, callback)
}
