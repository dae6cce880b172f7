package app.survey.ui

import android.content.Context
import app.coordinates.ConfigureDevicesAction
import app.session.SessionViewModel

private suspend fun ConnectionListViewModel.requestStakeoutUpdate(context: Context) {
    // Configuration runs through the session's connection state, with this view model and context
    // passed on.
    SessionViewModel.getSession().connectionState.configureDevices(
        ConfigureDevicesAction(this, 1, context)
    )
}
