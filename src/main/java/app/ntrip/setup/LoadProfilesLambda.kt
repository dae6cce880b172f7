package app.ntrip.setup

import app.caster.SourceEntry
import app.session.SessionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun loadProfiles(
    viewModel: NtripRoverSetupViewModel,
    address: String,
    port: String
) = with(viewModel) {
    // The receiver's NTRIP client asks the caster at the form's port; the table's STR records are
    // its mount points (not CAS, NET or ENDSOURCETABLE).
    SessionViewModel.getSession().receiver.sendCommand("set,/par/net/tcpcl/ntrip/port,$port", "NTRIP_PORT")
    addEntries(SessionViewModel.getSession().receiver
        .fetchSourceTable(address)
        .filter { it.startsWith("STR;") }
        .map {
            SourceEntry.parse(it)
        })

    // Emitted only once every requested entry has been added.
    events.emit(Idle.INSTANCE)
}

/** Launch block of loadProfiles. */
class LoadProfilesLambda(
    private val viewModel: NtripRoverSetupViewModel,
    private val address: String,
    private val port: String,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        loadProfiles(viewModel, address, port)
    }
}
