/*
 * Passes each receiver info emission of the current session to a new StatusTextObserver,
 * collecting only while the fragment is at least STARTED.
 */
package app.grid

import androidx.lifecycle.flowWithLifecycle
import app.session.SessionViewModel
import com.fenmelin.app.FirstFragment

internal class LifecycleFlowCollector(private val fragment: FirstFragment) {

    suspend fun collect() {
        fragment.getViewModel()
        SessionViewModel.getSession()
            .receiver
            .receiverInfoFlow
            .flowWithLifecycle(fragment.lifecycle)
            .collect { StatusTextObserver(fragment).onChanged(it) }
    }
}
