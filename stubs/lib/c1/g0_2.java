package c1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in: RecyclerView.Adapter under its shrunk name: a() = getItemCount, c(holder, position) =
 * onBindViewHolder, d(parent) = onCreateViewHolder (the parent is the RecyclerView); field c is its
 * data observable.
 */
public abstract class g0_2 extends RecyclerView.Adapter<f1_2> {
    public final h0_2 c = new h0_2(this);

    public abstract int a();

    public abstract void c(f1_2 holder, int position);

    public abstract f1_2 d(RecyclerView parent);

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final void onBindViewHolder(f1_2 holder, int position) {
        c(holder, position);
    }

    @Override
    public final f1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return d((RecyclerView) parent);
    }
}
