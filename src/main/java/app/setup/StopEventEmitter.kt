package app.setup

import kotlinx.coroutines.CoroutineScope

class StopEventEmitter(private val viewModel: SetupViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Sends the same BackEvent as the start emitter, so collectors cannot tell the two apart.
        viewModel.eventFlow.emit(BackEvent.INSTANCE)
    }
}
