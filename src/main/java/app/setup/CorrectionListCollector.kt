package app.setup

import com.drabevik.survey.base.BaseCorrectionListFragment
import kotlinx.coroutines.CoroutineScope

class CorrectionListCollector(private val fragment: BaseCorrectionListFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Every collected event goes to the fragment, in the order it arrives.
        i5.c_2.H(fragment.viewModel.events).collect { fragment.handleEvent(it) }
    }
}
