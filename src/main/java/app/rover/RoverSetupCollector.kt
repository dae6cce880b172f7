package app.rover

import com.drabevik.survey.rover.RoverSetupListFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Hands every event of the rover setup list's view model to the fragment, in order. */
class RoverSetupCollector(private val fragment: RoverSetupListFragment, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.getViewModel().events.collect { fragment.handleEvent(it) }
    }
}
