/*
 * Keeps the root, the floating add button and the list view of one inflated fragment_project_list
 * layout as final fields for direct access.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Views of fragment_project_list. */
public final class ProjectListBinding {
    public final LinearLayout root;
    public final FloatingActionButton addButton;
    public final ListView list;

    public ProjectListBinding(LinearLayout root, FloatingActionButton addButton, ListView list, int variant) {
        this.root = root;
        this.addButton = addButton;
        this.list = list;
    }
}
