package app.survey.ui

import app.rtk.BaseRoverSetup
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the setup and its setupIndex code to collectors as one event.
 */
private suspend fun ConnectionListViewModel.emitEditSetup(setup: BaseRoverSetup, setupIndex: Int) {
    mutableEvents.emit(EditSetupEvent(setup, setupIndex))
}

/** Asks the list screen to edit the setup at the given index of the store. */
class EditSetupEmitter(
    val viewModel: ConnectionListViewModel,
    val setup: BaseRoverSetup,
    val setupIndex: Int,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.emitEditSetup(setup, setupIndex)
}
