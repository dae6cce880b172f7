/*
 * Switches the current receiver off, then reports completion. SleepSwitchContinuation wraps this
 * as a suspend block that takes a CoroutineScope for the exit screen.
 */
package app.survey.ui

import app.session.SessionViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun sleepSwitchContinuation(owner: ExitConfig, sink: (Boolean) -> Unit) {
    val connection = SessionViewModel.getSession().receiver
    when {
        // The three receiver kinds tested here get a power-off command; every other receiver gets
        // a sleep command instead.
        connection.isTriumph3() || connection.isTriumph3NR() || connection.isOmegaReceiver() -> {
            connection.sendCommand("set,/par/power,off", "OFF")
        }
        else -> {
            connection.sendCommand("set,/par/sleep,on", "SLEEP")
        }
    }
    // Runs only after the command has been sent, so the command goes out while the connection is
    // still treated as live; sink then always receives true.
    connection.onConnectionLost()
    sink(true)
}

/** The exit screen's receiver switch-off. */
class SleepSwitchContinuation(
    val owner: ExitConfig,
    val sink: (Boolean) -> Unit,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sleepSwitchContinuation(owner, sink)
}
