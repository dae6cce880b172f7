/*
 * Requests status and rover base info, storing each point as a BaseStation. Polling and status
 * forwarding happen only when onDone is non-null; otherwise the function returns after the
 * requests.
 */
package app.survey.ui

import app.model.BaseStation
import kotlinx.coroutines.flow.asStateFlow

internal suspend fun sessionStartContinuation(
    viewModel: SurveyViewModel,
    onDone: ((Any?) -> Unit)?
) {
    viewModel.receiver.requestEmStatus()
    viewModel.receiver.pollStatus = onDone != null
    viewModel.receiver.requestRoverBaseInfo { point ->
        viewModel.rememberPoint(BaseStation(point))
    }
    if (onDone != null) {
        viewModel.receiver.statusFlow.asStateFlow().collect { status ->
            onDone(status)
        }
    }
}
