package app.setup

import kotlinx.coroutines.CoroutineScope

class StartEventEmitter(private val viewModel: SetupViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends until active collectors receive RefreshListEvent, and with no collector it is
        // dropped.
        viewModel.eventFlow.emit(RefreshListEvent.INSTANCE)
    }
}
