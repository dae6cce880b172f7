/*
 * Suspending body that runs after the base start ends; it sends events on the view model's flow
 * for the screen and, on failure, builds an error dialog itself.
 */
package app.setup

import android.app.AlertDialog
import android.content.Context
import com.fenmelin.app.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Ends the base start: closes the progress dialog, then reports success or shows the error. */
class FixResultCoroutine(
    private val viewModel: SetupViewModel,
    private val ok: Boolean,
    private val context: Context,
    private val message: String?,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Sent before either outcome, so the progress display closes on success and failure alike.
        viewModel.eventFlow.emit(CloseEvent.INSTANCE)
        if (ok) {
            viewModel.eventFlow.emit(ShowToastEvent(context.getString(R.string.rtk_base_started)))
        } else {
            // Showing a dialog needs the main thread, so this body must run there.
            AlertDialog.Builder(context)
                .setTitle(R.string.setup_error)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }
}
