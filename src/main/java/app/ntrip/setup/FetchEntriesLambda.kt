package app.ntrip.setup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.session.SessionViewModel

internal suspend fun fetchEntries(
    viewModel: NtripSetupViewModel,
    address: String,
    port: String,
) = with(viewModel) {
    try {
        // The pool call completes before addAll runs, so a failure leaves entries unchanged.
        entries.addAll(
            withContext(Dispatchers.IO) {
                NtripSources.pool(
                    key = SessionViewModel.session.cipherLock,
                    address = address,
                    port = port.toInt(),
                )
            }
        )

        events.emit(Idle)
    } catch (e: Exception) {
        // Also reached when port isn't an integer, since toInt throws NumberFormatException.
        events.emit(ShowToast(e.message ?: "Error appears"))
    }
}
