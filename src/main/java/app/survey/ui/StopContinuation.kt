package app.survey.ui

import app.session.SessionViewModel
import kotlinx.coroutines.flow.asStateFlow

internal suspend fun stopContinuation(
    sessionManager: ScanSession,
    onStopped: (Any?) -> Unit
) {
    SessionViewModel.getSession().receiver.requestSatellites()
    // Each result turns autoSurvey off before onStopped receives it.
    SessionViewModel.getSession().receiver.satellitesFlow.asStateFlow().collect { result ->
        sessionManager.autoSurvey = false
        onStopped(result)
    }
}
