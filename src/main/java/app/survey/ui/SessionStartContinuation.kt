package app.survey.ui

import app.coroutines.flow.asFlow

internal suspend fun sessionStartContinuation(
    viewModel: SurveyViewModel,
    onDone: ((Any?) -> Unit)?
) {
    viewModel.receiver.requestEmStatus()
    // Status polling is enabled only when a caller waits for status values.
    viewModel.receiver.pollStatus = onDone != null
    viewModel.receiver.requestRoverBaseInfo { fragment, backend, signal, _ ->
        viewModel.recordBaseInfo(fragment, backend, signal)
    }
    // Without onDone nothing is collected, so this returns right after the requests.
    if (onDone != null) {
        viewModel.receiver.statusFlow.asFlow().collect { status ->
            onDone(status)
        }
    }
}
