/*
 * Emits a toast event on the view model's eventFlow. The stopped flag chooses the message
 * resource, which reports either that the RTK base stopped or that it did not stop.
 */
package app.setup

import android.content.Context
import com.fenmelin.app.R
import kotlinx.coroutines.CoroutineScope

class RtkStatusEmitter(
    private val stopped: Boolean,
    private val viewModel: SetupViewModel,
    private val context: Context
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (stopped) viewModel.eventFlow.emit(ShowToastEvent(context.getString(R.string.rtk_base_stopped)))
        else viewModel.eventFlow.emit(ShowToastEvent(context.getString(R.string.rtk_base_not_stopped)))
    }
}
