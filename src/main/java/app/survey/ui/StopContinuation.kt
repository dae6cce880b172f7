/*
 * Requests satellites and then collects the satellites StateFlow. That collection never completes,
 * so the call suspends until its coroutine is cancelled.
 */
package app.survey.ui

import app.session.SessionViewModel
import kotlinx.coroutines.flow.asStateFlow

internal suspend fun stopContinuation(
    scanSession: ScanSession,
    onSatellites: (Any?) -> Unit
) {
    SessionViewModel.getSession().receiver.requestSatellites()
    // Each result turns autoSurvey off before onSatellites receives it.
    SessionViewModel.getSession().receiver.satellitesFlow.asStateFlow().collect { result ->
        scanSession.autoSurvey = false
        onSatellites(result)
    }
}
