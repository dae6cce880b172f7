/*
 * Feeds each receiver solution to the given stakeout view model, suspending for as long as the
 * flow is collected.
 */
package app.survey.ui

import app.session.SessionViewModel
import app.stakeout.SurveyFlowAction
import com.drabevik.survey.StakeoutFragment

private suspend fun StakeoutFragment.collectStakeoutEvents(vm: StakeoutViewModel) {
    viewModel
    SessionViewModel.getSession().receiver.solutionFlow.collect(
        SurveyFlowAction(vm, 1, this)
    )
}
