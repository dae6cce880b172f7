package app.ntrip.setup

import com.drabevik.survey.setup.NtripRoverSetupFragment
import i5.c_2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun collectStatus(
    fragment: NtripRoverSetupFragment
) = with(fragment) {
    // Suspends while the flow is active; events reach handleEvent in order.
    c_2.H(viewModel.eventFlow).collect {
        handleEvent(it)
    }
}

/** Launch block of collectStatus. */
class CollectStatusLambda(private val fragment: NtripRoverSetupFragment, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) = collectStatus(fragment)
}
