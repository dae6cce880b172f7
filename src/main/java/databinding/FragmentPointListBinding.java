/*
 * Keeps the root, the floating add button and the list view of one inflated fragment_point_list
 * layout as final fields, so screen code reaches them without findViewById.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Views of fragment_point_list. */
public final class FragmentPointListBinding {
    public final LinearLayout root;
    public final FloatingActionButton buttonAddFab;
    public final ListView list;

    public FragmentPointListBinding(LinearLayout root, FloatingActionButton buttonAddFab, ListView list, int variant) {
        this.root = root;
        this.buttonAddFab = buttonAddFab;
        this.list = list;
    }
}
