/*
 * Ends the rover start on screen. It first clears the busy state, then shows a toast on success,
 * or on failure an error dialog with the receiver's message. RoverStartedDialog holds these
 * arguments and runs this as a coroutine block.
 */
package app.survey.ui

import android.app.AlertDialog
import android.content.Context
import app.rtk.DialogDismissListener
import com.fenmelin.app.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun ConnectionListViewModel.showRoverStartedDialog(isStarted: Boolean, context: Context, msg: String?) {
    // Emitted first in both outcomes, before any toast or dialog appears.
    mutableEvents.emit(IdleEvent.INSTANCE)
    if (isStarted) {
        val successMsg = context.getString(R.string.rtk_rover_started)
        mutableEvents.emit(ShowToast(successMsg))
    } else {
        val alert = AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.setup_error))
            .apply {
                // A null message still gives a dialog, with no message text.
                setMessage(msg ?: "")
                setPositiveButton(android.R.string.ok, DialogDismissListener(2))
            }
            .create()
        // Shown directly from the passed context rather than through the event flow, so that
        // context must be able to host a window.
        alert.show()
    }
}

/** Reports the end of the rover start: a toast when it started, else a dialog with the message. */
class RoverStartedDialog(
    val viewModel: ConnectionListViewModel,
    val isStarted: Boolean,
    val context: Context,
    val msg: String?,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.showRoverStartedDialog(isStarted, context, msg)
}
