package app.survey.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import app.session.SessionViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import app.rtk.BaseRoverSetup;
import app.rtk.NtripRoverSetup;
import app.rtk.ProfileSetup;
import app.rtk.RadioSetup;
import store.ExportStore;

/**
 * ViewModel for the list of connection entries (Radio, Ntrip).
 */
public final class ConnectionListViewModel extends SessionViewModel {

    /**
     * Event channel backing {@link #events}.
     */
    public final MutableSharedFlow<ViewEvent> mutableEvents =
            SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    /**
     * Flow of view events for observation.
     */
    public final MutableSharedFlow<ViewEvent> events =
            mutableEvents;

    /**
     * Builds the (name, details) pairs to be displayed for each entry.
     *
     * @return List of pairs, or an empty list if there are no entries.
     */
    public static List buildDisplayItems() {
        // A missing store or item list yields an empty list, never null.
        Iterable items = filterNetworkEntries();
        List result;
        if (items != null) {
            // Capacity hint only; the list grows as needed.
            ArrayList pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            result = pairs;
            for (BaseRoverSetup item : (Iterable<BaseRoverSetup>) items) {
                Pair pair;
                if (item instanceof RadioSetup radioSetup) {
                    String name = radioSetup.profileName;
                    // A blank profile name falls back to the setup type as the display name.
                    if (StringsKt.isBlank(name)) name = "Radio";
                    String details = radioSetup.frequencyMhz + "\n";
                    pair = new Pair(name, details);
                } else if (item instanceof NtripRoverSetup ntripSetup) {
                    String name = ntripSetup.profileName;
                    if (StringsKt.isBlank(name)) name = "Ntrip";
                    String details = ntripSetup.address + ":" + ntripSetup.port;
                    pair = new Pair(name, details);
                } else {
                    // Exactly one pair is added per entry, so display positions stay equal to
                    // indexes into filterNetworkEntries.
                    pair = new Pair("", "");
                }
                pairs.add(pair);
            }
        } else {
            result = CollectionsKt.emptyList();
        }
        return result;
    }

    /**
     * Filters entries in the export store to include only Radio and Ntrip setups.
     *
     * @return List of filtered entries, or null if the store or its entries are missing.
     */
    public static ArrayList filterNetworkEntries() {
        ExportStore exportStore = getSession().setupStore;
        if (exportStore != null) {
            // Every element is cast to BaseRoverSetup, so an element of another type throws
            // ClassCastException.
            Iterable entries = (List) exportStore.items;
            if (entries != null) {
                ArrayList filtered = new ArrayList<>();
                for (Object entry : entries) {
                    BaseRoverSetup setup = (BaseRoverSetup) entry;
                    if ((setup instanceof RadioSetup) || (setup instanceof NtripRoverSetup)) {
                        filtered.add(entry);
                    }
                }
                return filtered;
            }
        }
        return null;
    }

    /**
     * Hands the profile name of the entry at the given index to the export store.
     *
     * @param context The application context.
     * @param index   The index of the entry in the display list.
     */
    public final void connectEntry(Context context, int index) {
        // The index refers to this filtered list, which is rebuilt on every call. An out-of-range
        // index throws IndexOutOfBoundsException.
        List entries = filterNetworkEntries();

        if (entries != null) {
            BaseRoverSetup selected = (BaseRoverSetup) entries.get(index);
            // Only profile-based setups carry a profile name
            if (selected != null && selected instanceof ProfileSetup) {
                ExportStore exportStore = getSession().setupStore;
                if (exportStore != null) {
                    exportStore.confirmDelete(context, ((ProfileSetup) selected).getProfileName(),
                            new app.connection.DialogButtonAction(4, this));
                }
            }
        }
    }

    /**
     * Launches {@link EditSetupEmitter} on the main dispatcher for the entry at the given index.
     *
     * @param index The index of the entry in the display list.
     */
    public final void selectEntry(int index) {

        List entries = filterNetworkEntries();

        if (entries != null) {
            BaseRoverSetup selected = (BaseRoverSetup) entries.get(index);
            if (selected != null) {
                ExportStore exportStore = getSession().setupStore;
                if (exportStore != null) {
                    List allItems = (List) exportStore.items;
                    if (allItems != null) {
                        // Converts the filtered index to a position in the full store list.
                        // indexOf matches by equals and returns the first equal entry.
                        int indexInAll = allItems.indexOf(selected);
                        // The status emitter runs in a new scope on the main dispatcher.
                        BuildersKt.launch(
                                CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                                EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT,
                                new EditSetupEmitter(this, selected, indexInAll, null)
                        );
                    }
                }
            }
        }
    }
}
