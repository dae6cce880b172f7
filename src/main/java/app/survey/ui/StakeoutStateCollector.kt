/*
 * Feeds each receiver solution to the fragment's stakeout state, suspending for as long as the
 * flow is collected.
 */
package app.survey.ui

import app.session.SessionViewModel
import app.stakeout.SurveyFlowAction
import com.drabevik.survey.StakeoutFragment

private suspend fun StakeoutFragment.collectStakeoutState() {
    viewModel
    SessionViewModel.getSession().receiver.solutionFlow.collect(SurveyFlowAction(stakeoutStateProvider.stakeoutState, 2, this))
}
