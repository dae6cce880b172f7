/*
 * Waits one second, then asks the current session's receiver for satellites.
 */
package app.survey.ui

import app.session.SessionViewModel
import kotlinx.coroutines.delay

internal suspend fun delayedStopContinuation(scanSession: ScanSession) {
    delay(1000L)
    SessionViewModel.getSession().receiver.requestSatellites()
}
