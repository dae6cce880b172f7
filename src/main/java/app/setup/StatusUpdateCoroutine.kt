package app.setup

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Shows a progress message of the base start on the base setup screen. */
class StatusUpdateCoroutine(
    private val viewModel: SetupViewModel,
    private val message: String,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.eventFlow.emit(ShowProgressEvent(message))
    }
}
