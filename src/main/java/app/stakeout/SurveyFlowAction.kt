package app.stakeout

import app.rtk.SurveyResult
import app.survey.ui.StakeoutViewModel
import com.drabevik.survey.StakeoutFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives the receiver's solutions for the stakeout screen and hands each to its survey model,
 * as the survey loop does (SurveyViewModel.onSurveyEvent).
 */
class SurveyFlowAction(
    val viewModel: StakeoutViewModel,
    val mode: Int,
    val fragment: StakeoutFragment
) : FlowCollector<SurveyResult> {
    override suspend fun emit(value: SurveyResult) {
        viewModel.onSurveyEvent(value)
    }
}
