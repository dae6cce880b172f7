package app.setup

import app.session.SessionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SetupListRefresher(private val viewModel: SetupViewModel, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Returns only when connectionState completes or this scope is cancelled.
        SessionViewModel.getSession().receiver.requestBaseInfo { PositionUpdateHandler(viewModel, 0).invoke(it) }
    }
}
