package app.survey.ui

import app.coroutines.flow.asFlow
import app.session.SessionViewModel

internal suspend fun stopContinuation(
    sessionManager: ScanSession,
    onStopped: (Any?) -> Unit
) {
    SessionViewModel.getSession().connectionState.requestSatellites()
    // Each result turns autoSurvey off before onStopped receives it.
    SessionViewModel.getSession().connectionState.sourceTableFlow.asFlow().collect { result ->
        sessionManager.autoSurvey = false
        onStopped(result)
    }
}
