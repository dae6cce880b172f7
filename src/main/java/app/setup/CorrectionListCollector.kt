/*
 * Runs as a suspend lambda that hands every event from the fragment's view model to the fragment's
 * handleEvent, in the order the events arrive.
 */
package app.setup

import com.drabevik.survey.base.BaseCorrectionListFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class CorrectionListCollector(private val fragment: BaseCorrectionListFragment, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.getViewModel().events.collect { fragment.handleEvent(it) }
    }
}
