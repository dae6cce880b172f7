/*
 * Passes callback to configureDevices on the current session's receiver.
 */
package app.survey.ui

import app.session.SessionViewModel

internal suspend fun connectContinuation(
    owner: ExitConfig,
    callback: (Boolean) -> Unit
) {
    SessionViewModel.getSession().receiver.configureDevices(callback)
}
