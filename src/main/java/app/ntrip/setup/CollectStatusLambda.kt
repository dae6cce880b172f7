package app.ntrip.setup

import com.drabevik.survey.setup.NtripRoverSetupFragment
import i5.c_2

internal suspend fun collectStatus(
    fragment: NtripRoverSetupFragment
) = with(fragment) {
    // Suspends while the flow is active; events reach handleEvent in order.
    c_2.H(viewModel.eventFlow).collect {
        handleEvent(it)
    }
}
