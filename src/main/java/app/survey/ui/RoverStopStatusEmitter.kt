package app.survey.ui

import android.content.Context
import com.fenmelin.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private suspend fun ConnectionListViewModel.emitRoverStopStatus(isStopped: Boolean, context: Context) {
    // Both outcomes end in a toast, and only the message resource differs.
    if (isStopped) {
        val msg = context.getString(R.string.rtk_rover_stopped)
        mutableEvents.emit(ShowToast(msg))
    } else {
        val msg = context.getString(R.string.rtk_rover_not_stopped)
        mutableEvents.emit(ShowToast(msg))
    }
}

/** Called when the receiver has been reset by the rover stop; reports the outcome on the main thread. */
class ConfigureDevicesAction(val viewModel: ConnectionListViewModel, kind: Int, val context: Context) : (Boolean) -> Unit {
    override fun invoke(isStopped: Boolean) {
        CoroutineScope(Dispatchers.Main).launch { viewModel.emitRoverStopStatus(isStopped, context) }
    }
}
