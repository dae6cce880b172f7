package app.survey.ui

import app.model.BaseStation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun sessionRefreshContinuation(viewModel: SurveyViewModel) {
    // Only the first three callback values are recorded, and the fourth is ignored.
    viewModel.receiver.requestRoverBaseInfo { point ->
        viewModel.rememberPoint(BaseStation(point))
    }
}

/** Run when a survey starts: the base station the rover works from is remembered. */
class SurveyStartCoroutine(val viewModel: SurveyViewModel, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sessionRefreshContinuation(viewModel)
}
