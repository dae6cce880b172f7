package c1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in: RecyclerView.ViewHolder under its shrunk name: field a = itemView, c() = getBindingAdapterPosition. */
public abstract class f1_2 extends RecyclerView.ViewHolder {
    public final View a;

    public f1_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }

    public final int c() {
        return getBindingAdapterPosition();
    }
}
