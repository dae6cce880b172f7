package app.setup

import kotlinx.coroutines.CoroutineScope

class RefreshListEmitter(private val viewModel: SetupViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Sends the same RefreshListEvent as StartEventEmitter, so collectors cannot tell the two
        // apart.
        viewModel.eventFlow.emit(RefreshListEvent.INSTANCE)
    }
}
