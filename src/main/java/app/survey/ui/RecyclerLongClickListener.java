package app.survey.ui;

import android.view.View;

import b4.NullChecks;
import c1.h0_2;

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
        NullChecks.checkNotNullParameter("$holder", itemViewHolder);
        ItemAdapter itemAdapter = this.adapter;
        NullChecks.checkNotNullParameter("this$0", itemAdapter);
        // Writes the row's position to standard output on every long press.
        String str = "Recycler Selection + " + itemViewHolder.c();
        System.out.println((Object) str);
        int i = itemAdapter.selectedPosition;
        h0_2 observable = itemAdapter.c;
        observable.c(i);
        // The selection is reassigned even when the already selected row is long-pressed again.
        itemAdapter.selectedPosition = itemViewHolder.c();
        observable.c(itemAdapter.selectedPosition);
        // Returning false leaves the long click unconsumed, so the view can still go on to show
        // its context menu.
        return false;
    }
}
