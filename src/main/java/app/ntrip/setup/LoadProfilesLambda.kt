package app.ntrip.setup

import com.google.crypto.tink.shaded.protobuf.i_2
import app.session.SessionViewModel

internal suspend fun loadProfiles(
    viewModel: NtripSetupViewModel,
    address: String,
    port: String
) = with(viewModel) {
    SessionViewModel.session.connectionState
        .requestEntries(address)
        .forEach {
            entries.add(i_2.k(it))
        }

    // Emitted only once every requested entry has been added.
    events.emit(Idle)
}
