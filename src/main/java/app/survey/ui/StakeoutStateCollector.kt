package app.survey.ui

import app.session.SessionViewModel
import com.drabevik.survey.StakeoutFragment

private suspend fun StakeoutFragment.collectStakeoutState() {
    viewModel
    // Suspends until the solution flow completes or the collecting coroutine is cancelled.
    SessionViewModel.getSession().connectionState.solutionFlow.collect(androidx.lifecycle.h_2(2, this))
}
