/*
 * Collects every event the fragment's view model emits and hands each one to the fragment's
 * handleEvent; CollectStatusLambda wraps this as a coroutine launch block.
 */
package app.ntrip.setup

import com.drabevik.survey.setup.NtripRoverSetupFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun collectStatus(
    fragment: NtripRoverSetupFragment
) = with(fragment) {
    // Collecting a shared flow never completes on its own, so this suspends until the launching
    // scope is cancelled.
    viewModel.eventFlow.collect {
        handleEvent(it)
    }
}

/** Launch block of collectStatus. */
class CollectStatusLambda(private val fragment: NtripRoverSetupFragment, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) = collectStatus(fragment)
}
