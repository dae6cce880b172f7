/*
 * Holds the base-setup screen's state: the setup list and selection from the session's setup
 * store, an editable base position and antenna settings in state flows, and one-shot UI events on
 * eventFlow. Companion functions read and change the store's selection by index into the filtered
 * list. Instance methods format display text, parse position input and start collecting the
 * position.
 */
package app.setup

import android.content.Context
import app.connection.DialogButtonAction
import app.core.SessionManager
import app.antenna.AntennaSettings
import app.session.SessionViewModel
import app.session.StateFlowCollector
import app.rtk.BaseRoverSetup
import app.rtk.ProfiledSetup
import app.rtk.NtripBaseSetup
import app.rtk.RadioSetup
import coordinates.Coordinate
import coordinates.CoordinateCompanion
import coordinates.CsGuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Read on every access, so each use sees the current session.
 */
private val session get() = SessionViewModel.getSession()

class SetupViewModel : SessionViewModel() {

    // Has no replay and no extra buffer, so a subscriber that joins late sees none of the earlier
    // events.
    val eventFlow = MutableSharedFlow<Any>(0)
    val events: Flow<Any> = eventFlow

    @JvmField
    var readingPosition: Boolean = false
    @JvmField
    var baseInfoRequested: Boolean = false
    // Stays at the origin until updatePosition stores a parsed point.
    @JvmField
    val positionState = MutableStateFlow(CoordinateCompanion.create(0.0, 0.0, 0.0))
    @JvmField
    val antennaState = MutableStateFlow(AntennaSettings())
    @JvmField
    var positionJob: Job? = null
    @JvmField
    var readPositionJob: Job? = null
    @JvmField
    var antennaJob: Job? = null

    companion object {

        /**
         * Keeps only ProfiledSetup entries, in store order. A missing store or setup list gives an
         * empty list.
         */
        @JvmStatic
        fun getSetupList(): List<BaseRoverSetup> =
            session.setupStore?.setups
                ?.filter { it is ProfiledSetup }
                ?: emptyList()

        /**
         * Returns the first ProfiledSetup whose profile name equals the store's selectedName. It
         * is null when there is no store or no name matches.
         */
        @JvmStatic
        fun getSelectedSetup(): ProfiledSetup? =
            session.setupStore?.setups
                ?.firstOrNull {
                    it is ProfiledSetup && it.getProfileName() == session.setupStore?.selectedName
                } as ProfiledSetup?

        @JvmStatic
        fun getSelectedIndex(): Int {
            // Gives -1 with no selection, otherwise the position in the filtered list. For
            // example, with store [X (not profiled), B, C] and C selected, this returns 1.
            var num = -1
            if (getSelectedSetup() != null && getSelectedSetup() is BaseRoverSetup) {
                num = getSetupList().indexOf(getSelectedSetup() as BaseRoverSetup)
            }
            return num
        }

        @JvmStatic
        fun selectSetup(index: Int) {
            // An index out of range throws. The !! throws when the store is null.
            val setup = getSetupList()[index] as ProfiledSetup
            session.setupStore?.select(setup)!!
        }

        @JvmStatic
        fun getSetupEntries(): ArrayList<Pair<String, String>> {
            // Makes one (name, description) pair per listed setup, so positions match
            // getSetupList. A blank profile name falls back to "Radio" or "Ntrip", and other setup
            // types give two empty strings.
            var name: String
            return ArrayList(getSetupList().map { setup ->
                when (setup) {
                    is RadioSetup -> {
                        name = if (setup.profileName.isBlank()) "Radio"
                        else setup.profileName
                        Pair(name, setup.describe())
                    }
                    is NtripBaseSetup -> {
                        name = if (setup.profileName.isBlank()) "Ntrip" 
                        else setup.profileName
                        Pair(name, setup.describe())
                    }
                    else -> Pair("", "")
                }
            })
        }
    }

    fun deleteSetup(context: Context, index: Int) {
        // An entry that is not a ProfiledSetup makes this a no-op, and an index out of range throws.
        val baseRoverSetup: ProfiledSetup? = getSetupList()[index] as? ProfiledSetup
        if (baseRoverSetup == null) return
        val setupStore = session.setupStore
        setupStore?.confirmDelete(context, baseRoverSetup.getProfileName(), DialogButtonAction(5, this))
    }

    // The event carries the setup's index in the store's full list, not the filtered one. For
    // example, filtered index 0 is store index 1 when a non-profiled setup comes first.
    fun editSetup(index: Int) {
        val setup = getSetupList()[index] ?: return
        val store = session.setupStore
        val setupIndex = store?.setups?.indexOf(setup) ?: return
        CoroutineScope(Dispatchers.Main).launch { 
            eventFlow.emit(EditSetupEvent(setup, setupIndex))
        }
    }

    fun getAntennaText(): String {
        val antenna = antennaState.value
        // isSlant selects the height label, giving "Slant Height" or "Vertical Height".
        val type = if (antenna.isSlant) "Slant" else "Vertical"
        // Builds two CRLF-separated lines. For example, id A, height 2.0, offset 1.5 and slant
        // give "A 2.0" and then "Slant Height: 1.5".
        return "${antenna.antennaId} ${antenna.height}\r\n" +
            "$type Height: ${antenna.verticalOffset}"
    }

    fun getPositionText(): String {
        // The first three entries of formatPoint's result become three lines. A result with fewer
        // entries throws.
        val points = SessionManager.formatPoint(session.converter.secondary as SessionManager, positionState.value)
        return "${points[0]}\r\n${points[1]}\r\n${points[2]}"
    }

    /** Unparseable input is refused (false): the position keeps its old value. */
    fun updatePosition(points: Array<String>): Boolean {
        val sessionGrid = session.converter.primary as CsGuid
        val point = (session.converter.secondary as SessionManager).parseCoordinates(points, sessionGrid)
                     ?: return false
        // Setting the value notifies position collectors. A point equal to the current one is not
        // emitted again.
        positionState.value = point
        return true
    }

    // The new scope is tied to no lifecycle, so collection continues on the main thread until the
    // job is cancelled.
    fun collectPosition(emitter: (Any?) -> Unit) {
        // The job is kept in positionJob so the caller can cancel this collection.
        positionJob = CoroutineScope(Dispatchers.Main).launch {
            positionState.collect(StateFlowCollector(4, emitter))
        }
    }
}
