package app.survey.ui

import app.session.SessionViewModel
import com.drabevik.survey.SurveyFragment

internal suspend fun surveyCollectContinuation(
    fragment: SurveyFragment,
    viewModel: SurveyViewModel
) {
    // refreshTitle() runs before collection starts, because collect suspends here until the flow ends.
    fragment.refreshTitle()
    SessionViewModel.getSession().receiver.solutionFlow.collect { event ->
    }
}
