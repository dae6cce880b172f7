/*
 * Long-press handler that makes the pressed row the adapter's selected row and redraws both the
 * previous and the new selection, without telling the adapter's listener.
 */
package app.survey.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerLongClickListener implements View.OnLongClickListener {

    public final ItemAdapter adapter;
    public final ItemViewHolder holder;

    public RecyclerLongClickListener(ItemViewHolder itemViewHolder, ItemAdapter itemAdapter) {
        this.holder = itemViewHolder;
        this.adapter = itemAdapter;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        ItemViewHolder itemViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(itemViewHolder, "$holder");
        ItemAdapter itemAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
        System.out.println("Recycler Selection + " + itemViewHolder.getBindingAdapterPosition());
        itemAdapter.notifyItemChanged(itemAdapter.selectedPosition);
        itemAdapter.selectedPosition = itemViewHolder.getBindingAdapterPosition();
        itemAdapter.notifyItemChanged(itemAdapter.selectedPosition);
        // Returning false leaves the long click unconsumed, so the view goes on to show its
        // context menu, which ItemAdapter builds from menu_context.
        return false;
    }
}
