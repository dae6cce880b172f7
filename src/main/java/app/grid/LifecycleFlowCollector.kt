package app.grid

import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.h_2
import app.session.SessionViewModel
import com.fenmelin.app.FirstFragment

internal class LifecycleFlowCollector(private val fragment: FirstFragment) {

    /**
     * flowWithLifecycle collects only while the fragment is at least STARTED, restarting
     * collection each time.
     */
    suspend fun collect() {
        fragment.getViewModel()
        SessionViewModel.Companion.getSession()
            .holder
            .flow
            .flowWithLifecycle(fragment.lifecycle)
            .collect(h_2(10, fragment))
    }
}
