package app.survey.ui

import app.rtk.BaseRoverSetup
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the setup and its status code to collectors as one event.
 */
private suspend fun ConnectionListViewModel.emitRoverStatus(setup: BaseRoverSetup, status: Int) {
    mutableEvents.emit(EditSetupEvent(setup, status))
}

/** Asks the list screen to edit the setup at the given index of the store. */
class RoverStatusEmitter(
    val viewModel: ConnectionListViewModel,
    val setup: BaseRoverSetup,
    val status: Int,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.emitRoverStatus(setup, status)
}
