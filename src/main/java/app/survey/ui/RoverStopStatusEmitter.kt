package app.survey.ui

import android.content.Context
import com.fenmelin.app.R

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
