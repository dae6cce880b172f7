package app.ntrip.setup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import rtk.NtripRoverSetup
import rtk.RoverCorrections
import app.session.SessionViewModel

class NtripSetupViewModel: SessionViewModel() {
    val entries = arrayListOf<Any>()
    val events = MutableSharedFlow<Any>()
    val eventFlow = events as Flow<Any>
    var state: NtripRoverSetup = NtripRoverSetup(profileName = "new Ntrip setup")

    suspend fun submitConfig(
        profileName: String,
        address: String,
        port: String,
        mountPoint: String,
        username: String,
        password: String,
    ) {
        // stays at 1 when the caster can't be queried
        var protocolVersion = 1f
        withContext(Dispatchers.Default) {
            try {
                // A non-numeric port makes toInt throw here, caught below like any caster failure.
                protocolVersion = withContext(Dispatchers.IO) {
                    NtripSources.fetchCorrection(
                        address = address,
                        port = port.toInt()
                    )
                }
            } catch (e: Exception) {
                // Suspends until current collectors take the toast; none are buffered.
                events.emit(ShowToast(e.message ?: "Error appears"))
            }
        }

        val setup = NtripRoverSetup(
            profileName = profileName,
            address = address,
            port = port,
            mountPoint = mountPoint,
            username = username,
            password = password,
            gga = 5,
            protocolVersion = protocolVersion.toInt(),
            roverCorrections = RoverCorrections.RTCM3,
        )
        // state.profileName picks the setup to replace; without coordinateTransform nothing is
        // stored.
        SessionViewModel.session.coordinateTransform?.replaceSetup(setup, state.profileName)
    }
}
