package app.survey.ui

import app.session.SessionViewModel
import com.drabevik.survey.SurveyFragment

internal suspend fun surveyCollectContinuation(
    fragment: SurveyFragment,
    viewModel: SurveyViewModel
) {
    // W() runs before collection starts, because collect suspends here until the flow ends.
    fragment.W()
    SessionViewModel.getSession().connectionState.solutionFlow.collect { event ->
    }
}
