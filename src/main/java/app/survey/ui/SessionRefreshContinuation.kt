package app.survey.ui

internal suspend fun sessionRefreshContinuation(viewModel: SurveyViewModel) {
    // Only the first three callback values are recorded, and the fourth is ignored.
    viewModel.receiver.requestRoverBaseInfo { fragment, backend, signal, _ ->
        viewModel.recordBaseInfo(fragment, backend, signal)
    }
}
