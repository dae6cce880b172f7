package app.survey.ui

import android.content.Context
import com.fenmelin.app.R

/**
 * The prompt text is resolved here because only the caller holds a Context.
 */
suspend fun ConnectionListViewModel.selectRoverSettingsMessage(context: Context) {
    val msg = context.getString(R.string.select_rover_settings)
    mutableEvents.emit(ShowToast(msg))
}
