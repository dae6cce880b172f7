/*
 * Holds the views of the CORS setup list screen, the add button and the RecyclerView under a
 * FrameLayout root. All fields are set once in the constructor and never reassigned.
 */
package bindings;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of fragment_cors_setup_list: the root, the add button and the list. */
public final class ListBinding {
    public final int variant;
    public final FrameLayout root;
    public final FloatingActionButton buttonAddFab;
    public final RecyclerView list;

    public ListBinding(FrameLayout root, FloatingActionButton buttonAddFab, RecyclerView list, int variant) {
        this.variant = variant;
        this.root = root;
        this.buttonAddFab = buttonAddFab;
        this.list = list;
    }
}
