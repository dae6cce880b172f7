/*
 * Click handler shared by the three clickable parts of an ItemAdapter row, with kind choosing the
 * action: 0 for the edit button, 1 for the delete button, and any other value for the row itself.
 * It reads the row's position from the holder at click time and forwards it to the adapter's
 * listener, which must be an ItemClickHandler. That handler's own kind and owner decide which
 * fragment's view model gets the call. Row taps also move the adapter's selectedPosition, so the
 * first tap selects a row and a second tap on the same row acts on it.
 */
package app.survey.ui;

import android.view.View;

import app.setup.ItemClickHandler;
import com.drabevik.survey.base.BaseCorrectionListFragment;
import com.drabevik.survey.rover.RoverSetupListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerClickListener implements View.OnClickListener {

    public final ItemAdapter adapter;
    public final int kind;
    public final ItemViewHolder holder;

    public RecyclerClickListener(ItemAdapter itemAdapter, ItemViewHolder itemViewHolder, int kind) {
        this.kind = kind;
        this.adapter = itemAdapter;
        this.holder = itemViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        ItemViewHolder itemViewHolder = this.holder;
        ItemAdapter itemAdapter = this.adapter;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(itemViewHolder, "$holder");
                ClickListenerSource clickListenerSource = itemAdapter.listener;
                if (clickListenerSource != null) {
                    ((ItemClickHandler) clickListenerSource).selectItem(itemViewHolder.getBindingAdapterPosition());
                    break;
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(itemViewHolder, "$holder");
                ClickListenerSource clickListenerSource2 = itemAdapter.listener;
                if (clickListenerSource2 != null) {
                    int bindingAdapterPosition = itemViewHolder.getBindingAdapterPosition();
                    ItemClickHandler itemClickHandler = (ItemClickHandler) clickListenerSource2;
                    // Handler kind 0 requires its owner to be a BaseCorrectionListFragment and
                    // deletes the setup at this position; any other kind requires a
                    // RoverSetupListFragment and calls connectEntry instead.
                    switch (itemClickHandler.kind) {
                        case 0:
                            BaseCorrectionListFragment baseCorrectionListFragment = (BaseCorrectionListFragment) itemClickHandler.owner;
                            baseCorrectionListFragment.getViewModel().deleteSetup(baseCorrectionListFragment.requireContext(), bindingAdapterPosition);
                            break;
                        default:
                            RoverSetupListFragment roverSetupListFragment = (RoverSetupListFragment) itemClickHandler.owner;
                            roverSetupListFragment.getViewModel().connectEntry(roverSetupListFragment.requireContext(), bindingAdapterPosition);
                            break;
                    }
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(itemViewHolder, "$holder");
                // Tapping a row other than the selected one: with row 2 selected, tapping row 5
                // redraws row 2 without highlight, stores 5, redraws row 5 highlighted, then calls
                // selectItem(5).
                if (itemAdapter.selectedPosition != itemViewHolder.getBindingAdapterPosition()) {
                    itemAdapter.notifyItemChanged(itemAdapter.selectedPosition);
                    itemAdapter.selectedPosition = itemViewHolder.getBindingAdapterPosition();
                    itemAdapter.notifyItemChanged(itemAdapter.selectedPosition);
                    ClickListenerSource clickListenerSource3 = itemAdapter.listener;
                    if (clickListenerSource3 != null) {
                        ((ItemClickHandler) clickListenerSource3).selectItem(itemViewHolder.getBindingAdapterPosition());
                        break;
                    }
                } else {
                    // Tapping the row that is already selected: handler kind 0 edits the setup at
                    // that position and any other kind calls selectEntry. No redraw is asked for,
                    // since the highlight stays.
                    ClickListenerSource clickListenerSource4 = itemAdapter.listener;
                    if (clickListenerSource4 != null) {
                        int bindingAdapterPosition2 = itemViewHolder.getBindingAdapterPosition();
                        ItemClickHandler itemClickHandler2 = (ItemClickHandler) clickListenerSource4;
                        switch (itemClickHandler2.kind) {
                            case 0:
                                BaseCorrectionListFragment baseCorrectionListFragment2 = (BaseCorrectionListFragment) itemClickHandler2.owner;
                                baseCorrectionListFragment2.getViewModel().editSetup(bindingAdapterPosition2);
                                break;
                            default:
                                RoverSetupListFragment roverSetupListFragment2 = (RoverSetupListFragment) itemClickHandler2.owner;
                                roverSetupListFragment2.getViewModel().selectEntry(bindingAdapterPosition2);
                                break;
                        }
                    }
                }
                break;
        }
    }
}
