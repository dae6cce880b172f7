package bindings;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of fragment_cors_setup_list: b the root, c the add button, d the list. */
public final class ListBinding {
    public final int a;
    public final FrameLayout b;
    public final FloatingActionButton c;
    public final RecyclerView d;

    public ListBinding(FrameLayout root, FloatingActionButton buttonAddFab, RecyclerView projectRV, int variant) {
        this.a = variant;
        this.b = root;
        this.c = buttonAddFab;
        this.d = projectRV;
    }
}
