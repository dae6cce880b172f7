package app.survey.ui

import app.coroutines.flow.asFlow

internal suspend fun activeSessionContinuation(
    viewModel: SurveyViewModel,
    onActive: (Any?) -> Unit
) {
    viewModel.receiver.requestRoverBaseInfo { fragment, backend, signal, _ ->
        viewModel.recordBaseInfo(fragment, backend, signal)
    }
    viewModel.receiver.requestEmStatus()
    // Polling is always enabled here, and each status reaches onActive until collection ends.
    viewModel.receiver.pollStatus = true
    viewModel.receiver.statusFlow.asFlow().collect { status ->
        onActive(status)
    }
}
