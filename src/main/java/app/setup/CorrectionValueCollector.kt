package app.setup

import app.session.StateFlowCollector
import kotlinx.coroutines.CoroutineScope

class CorrectionValueCollector(
    private val viewModel: SetupViewModel,
    private val emitter: (Any?) -> Unit)
    : suspend (CoroutineScope) -> Unit
{
    override suspend operator fun invoke(scope: CoroutineScope) {
        // StateFlow collection never completes; it ends only when this scope is cancelled.
        viewModel.correctionState.collect(StateFlowCollector(3, emitter))
    }
}
