/*
 * Hands each view-model event to the fragment's handleEvent only while its lifecycle is at least
 * STARTED. flowWithLifecycle cancels collection below that state and restarts it when the fragment
 * returns.
 */
package app.setup

import androidx.lifecycle.flowWithLifecycle
import com.drabevik.survey.base.BaseSetupFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SetupFragmentCollector(private val fragment: BaseSetupFragment, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.getViewModel().events.flowWithLifecycle(fragment.lifecycle).collect {
            fragment.handleEvent(it) }
    }
}
