/*
 * Click handler that opens the context menu of whichever view was tapped.
 */
package app.survey.ui;

import android.view.View;

public final class ContextMenuClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        view.showContextMenu();
    }
}
