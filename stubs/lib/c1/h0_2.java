package c1;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in: a RecyclerView adapter's data observable under its shrunk name: b() = notifyDataSetChanged, c(position) = notifyItemChanged. */
public final class h0_2 {
    private final RecyclerView.Adapter adapter;

    h0_2(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void b() {
        adapter.notifyDataSetChanged();
    }

    public void c(int position) {
        adapter.notifyItemChanged(position);
    }
}
