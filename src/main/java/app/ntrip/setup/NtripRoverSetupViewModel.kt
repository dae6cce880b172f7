package app.ntrip.setup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import app.caster.SourceEntry
import app.rtk.NtripRoverSetup
import app.rtk.RoverCorrections
import app.session.SessionViewModel

class NtripRoverSetupViewModel: SessionViewModel() {
    @JvmField
    val entries = arrayListOf<Any>()
    val events = MutableSharedFlow<Any>()
    val eventFlow = events as Flow<Any>
    @JvmField
    var state: NtripRoverSetup = NtripRoverSetup(profileName = "new Ntrip setup")

    /**
     * Adds the mount points not offered yet. Both loaders (through the receiver and straight from
     * the caster) fill the one list the drop-down shows, so it is written on the main thread only.
     */
    suspend fun addEntries(found: List<SourceEntry>) = withContext(Dispatchers.Main) {
        found.filter { entry -> entries.none { it.toString() == entry.mount } }.forEach { entries.add(it) }
    }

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
                    NtripSources.protocolVersion(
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
            gga = state.gga,
            protocolVersion = protocolVersion.toInt(),
            roverCorrections = RoverCorrections.RTCM3,
        )
        // state.profileName picks the setup to replace; without setupStore nothing is
        // stored.
        SessionViewModel.getSession().setupStore?.replaceSetup(setup, state.profileName)
    }
}

/** NtripRoverSetup with the defaults its serializer skips. */
private fun NtripRoverSetup(
    profileName: String,
    address: String = "",
    port: String = "",
    mountPoint: String = "",
    username: String = "",
    password: String = "",
    gga: Int = 0,
    host: String = "",
    protocolVersion: Int = 1,
    roverCorrections: RoverCorrections = RoverCorrections.RTCM3,
) = app.rtk.NtripRoverSetup(profileName, address, port, mountPoint, username, password, gga, host, protocolVersion, roverCorrections)
