package app.setup

import app.session.SessionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ReadBaseInfoCoroutine(private val viewModel: SetupViewModel, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Returns only when the receiver's request completes or this scope is cancelled.
        SessionViewModel.getSession().receiver.requestBaseInfo { PositionUpdateHandler(viewModel, 0).invoke(it) }
    }
}
