/*
 * Prompts the user to pick a rover setup by emitting a toast event, run from a coroutine through
 * SelectRoverSettingsCoroutine.
 */
package app.survey.ui

import android.content.Context
import com.fenmelin.app.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun ConnectionListViewModel.selectRoverSettingsMessage(context: Context) {
    val msg = context.getString(R.string.select_rover_settings)
    // Goes out through the shared event flow, so whoever collects the view model's events shows
    // the toast.
    mutableEvents.emit(ShowToast(msg))
}

/** The rover start with no setup selected: asks for one. */
class SelectRoverSettingsCoroutine(
    val viewModel: ConnectionListViewModel,
    val context: Context,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.selectRoverSettingsMessage(context)
}
