/*
 * Routes a list-item tap by kind. Kind 0 treats the owner as a BaseCorrectionListFragment and
 * selects the tapped position through the static SetupViewModel.selectSetup. Any other kind treats
 * the owner as a RoverSetupListFragment. It looks up the tapped entry in the filtered network
 * entries and, if that entry is a ProfileSetup, activates it in the session's setup store. The
 * owner must have the type its kind expects, or the cast throws ClassCastException.
 */
package app.setup;

import androidx.fragment.app.Fragment;
import store.ExportStore;
import app.rtk.BaseRoverSetup;
import app.rtk.ProfileSetup;
import app.session.SessionViewModel;
import app.survey.ui.ClickListenerSource;
import app.survey.ui.ConnectionListViewModel;
import com.drabevik.survey.base.BaseCorrectionListFragment;
import com.drabevik.survey.rover.RoverSetupListFragment;
import java.util.List;

public final class ItemClickHandler implements ClickListenerSource {
    public final int kind;
    public final Fragment owner;

    public ItemClickHandler(Fragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void selectItem(int position) {
        switch (kind) {
            case 0: {
                BaseCorrectionListFragment baseCorrectionListFragment = (BaseCorrectionListFragment) owner;
                baseCorrectionListFragment.getViewModel();
                // The position is passed straight through, with no range check here.
                SetupViewModel.selectSetup(position);
                return;
            }

            default: {
                RoverSetupListFragment roverSetupListFragment = (RoverSetupListFragment) owner;
                roverSetupListFragment.getViewModel();
                // A null filtered list ends the tap quietly, with nothing activated.
                List selectedList = ConnectionListViewModel.filterNetworkEntries();
                if (selectedList != null) {
                    // get(position) throws if position is outside the filtered list.
                    BaseRoverSetup correction = (BaseRoverSetup) selectedList.get(position);
                    // A null entry at the position also ends handling without touching the store.
                    if (correction != null) {
                        ExportStore store = SessionViewModel.getSession().setupStore;
                        // Without a setup store on the session, or without its items list, the tap
                        // does nothing.
                        if (store != null) {
                            List items = store.items;
                            if (items != null) {
                                items.indexOf(correction);
                                ProfileSetup correctionEntry = null;
                                // Only ProfileSetup entries reach the setup store. Other setups
                                // are ignored.
                                if (correction instanceof ProfileSetup)
                                    correctionEntry = (ProfileSetup) correction;
                                if (correctionEntry != null) {
                                    // The store is read from the session again before activation.
                                    // If it is null at that point, activation is skipped.
                                    ExportStore store2 = SessionViewModel.getSession().setupStore;
                                    if (store2 != null) {
                                        store2.activate(correctionEntry);
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
