package app.survey.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun liveDataCollectContinuation(viewModel: SurveyViewModel) {
    // This suspends until the flow ends and hands each event to onSurveyEvent in order.
    viewModel.receiver.solutionFlow.collect { event ->
        viewModel.onSurveyEvent(event)
    }
}

/** The survey loop: every solution of the receiver goes to the survey view model. */
class SurveyLoopCoroutine(val viewModel: SurveyViewModel, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = liveDataCollectContinuation(viewModel)
}
