package app.survey.ui

internal suspend fun liveDataCollectContinuation(viewModel: SurveyViewModel) {
    // This suspends until the flow ends and hands each event to onSurveyEvent in order.
    viewModel.receiver.solutionFlow.collect { event ->
        viewModel.onSurveyEvent(event)
    }
}
