package app.survey.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The text is shown as given, not looked up as a resource.
 */
private suspend fun ConnectionListViewModel.emitStringMessage(msg: String) {
    mutableEvents.emit(ShowProgressDialogEvent(msg))
}

/** Progress of the rover start: each message is shown in the progress dialog. */
class StringMessageEmitter(val viewModel: ConnectionListViewModel) : (String) -> Unit {
    override fun invoke(msg: String) {
        CoroutineScope(Dispatchers.Main).launch { viewModel.emitStringMessage(msg) }
    }
}
