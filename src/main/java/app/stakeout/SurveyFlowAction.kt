package app.stakeout

import app.rtk.SurveyResult
import app.survey.ui.StakeoutViewModel
import com.drabevik.survey.StakeoutFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives the receiver's solutions for the stakeout screen. What the screen shows from them
 * (the guidance to the stakeout point) is part of the stakeout job, not written yet.
 */
class SurveyFlowAction(
    val viewModel: StakeoutViewModel,
    val mode: Int,
    val fragment: StakeoutFragment
) : FlowCollector<SurveyResult> {
    override suspend fun emit(value: SurveyResult) {
    }
}
