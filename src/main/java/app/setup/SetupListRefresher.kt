package app.setup

import app.session.SessionViewModel
import kotlinx.coroutines.CoroutineScope

class SetupListRefresher(private val viewModel: SetupViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Returns only when connectionState completes or this scope is cancelled.
        SessionViewModel.session.connectionState.collect(PositionUpdateHandler(viewModel, 0))
    }
}
