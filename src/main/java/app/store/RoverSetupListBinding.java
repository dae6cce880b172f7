/*
 * Holds the already inflated views of the rover setup list screen (root frame, add button, list,
 * and start and stop buttons) as final fields for the screen code to reach.
 */
package app.store;

import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of fragment_rover_setup_list. */
public final class RoverSetupListBinding {
    public final FrameLayout root;
    public final FloatingActionButton buttonAddFab;
    public final RecyclerView projectRV;
    public final Button startRoverButton;
    public final Button stopRoverButton;

    /**
     * Only stores the references; it neither inflates nor checks the views.
     */
    public RoverSetupListBinding(FrameLayout root, FloatingActionButton buttonAddFab, RecyclerView projectRV, Button startRoverButton, Button stopRoverButton) {
        this.root = root;
        this.buttonAddFab = buttonAddFab;
        this.projectRV = projectRV;
        this.startRoverButton = startRoverButton;
        this.stopRoverButton = stopRoverButton;
    }
}
