package app.survey.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun flowEmitContinuation(stateHolder: ConnectionListViewModel) {
    // The emitted RefreshListEvent carries no data, so its arrival alone is the signal.
    stateHolder.mutableEvents.emit(RefreshListEvent.INSTANCE)
}

/** Run after a setup is deleted: tells the list screen to refresh. */
class FlowEmitAction(val stateHolder: ConnectionListViewModel) : () -> Unit {
    override fun invoke() {
        CoroutineScope(Dispatchers.Main).launch { flowEmitContinuation(stateHolder) }
    }
}
