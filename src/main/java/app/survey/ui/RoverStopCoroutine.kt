/*
 * Stops the rover by asking the session's receiver to configure its devices.
 * ConfigureDevicesAction then reports, as a toast, whether the stop worked.
 */
package app.survey.ui

import android.content.Context
import app.session.SessionViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun ConnectionListViewModel.stopRover(context: Context) {
    SessionViewModel.getSession().receiver.configureDevices(
        ConfigureDevicesAction(this, 1, context)
    )
}

/** The rover stop: resets the receiver and reports the outcome. */
class RoverStopCoroutine(
    val viewModel: ConnectionListViewModel,
    val context: Context,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs the stop with the context given at construction; the scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.stopRover(context)
}
