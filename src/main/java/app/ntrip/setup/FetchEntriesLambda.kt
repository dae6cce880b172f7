/*
 * Queries a caster's source table for mount points off the main thread, merges them into the view
 * model's entries, then emits an event telling the screen the load finished or failed.
 * FetchEntriesLambda wraps the call as a launch block.
 */
package app.ntrip.setup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.session.SessionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun fetchEntries(
    viewModel: NtripRoverSetupViewModel,
    address: String,
    port: String,
) = with(viewModel) {
    try {
        // The source table request completes before addEntries runs, so a failure leaves entries unchanged.
        addEntries(
            withContext(Dispatchers.IO) {
                // A blank or non-numeric port makes toInt throw before any request, and the catch
                // below reports it as a toast.
                NtripSources.sourceEntries(
                    lock = SessionViewModel.getSession().sourceTableLock,
                    address = address,
                    port = port.toInt(),
                )
            }
        )

        // Idle is reached only after entries were added.
        events.emit(Idle.INSTANCE)
    } catch (e: Exception) {
        events.emit(ShowToast(e.message ?: "Error appears"))
    }
}

/** Launch block of fetchEntries. */
class FetchEntriesLambda(
    private val viewModel: NtripRoverSetupViewModel,
    private val address: String,
    private val port: String,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fetchEntries(viewModel, address, port)
    }
}
