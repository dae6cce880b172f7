/*
 * Passes each receiver connection state to an Observer only while the owner's lifecycle is at
 * least STARTED. ConnectionObserveCoroutine wraps this as a suspend block that takes a
 * CoroutineScope.
 */
package app.survey.ui

import androidx.lifecycle.flowWithLifecycle
import app.rtk.ConnectionState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun lifecycleCollectContinuation(
    viewModel: SurveyViewModel,
    lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    observer: androidx.lifecycle.Observer<ConnectionState>
) {
    // flowWithLifecycle cancels collection when the lifecycle drops below STARTED and restarts it
    // when the lifecycle returns, so the observer may see the current state again after a restart.
    viewModel.receiver.connectionState.flowWithLifecycle(lifecycleOwner.lifecycle).collect { observer.onChanged(it) }
}

/** Watches the receiver connection while the owner is started. */
class ConnectionObserveCoroutine(
    val viewModel: SurveyViewModel,
    val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    val observer: androidx.lifecycle.Observer<ConnectionState>,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = lifecycleCollectContinuation(viewModel, lifecycleOwner, observer)
}
