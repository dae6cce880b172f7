package app.setup

import androidx.lifecycle.flowWithLifecycle
import com.drabevik.survey.base.BaseSetupFragment
import kotlinx.coroutines.CoroutineScope

class SetupFragmentCollector(private val fragment: BaseSetupFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // flowWithLifecycle stops collecting below STARTED, so events emitted meanwhile are lost.
        i5.c_2.H(fragment.viewModel.events.flowWithLifecycle(fragment.lifecycle)).collect {
            fragment.handleEvent(it) }
    }
}
