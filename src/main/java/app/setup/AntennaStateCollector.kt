/*
 * Runs as a suspend lambda that forwards each antennaState value to the emitter through a
 * StateFlowCollector. It returns only when that collection is cancelled, because a StateFlow never
 * completes.
 */
package app.setup

import app.session.StateFlowCollector
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class AntennaStateCollector(
    private val viewModel: SetupViewModel,
    private val emitter: (Any?) -> Unit)
    : suspend (CoroutineScope) -> Unit
{
    constructor(viewModel: SetupViewModel, emitter: (Any?) -> Unit, continuation: Continuation<Unit>?) : this(viewModel, emitter)

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.antennaState.collect(StateFlowCollector(3, emitter))
    }
}
