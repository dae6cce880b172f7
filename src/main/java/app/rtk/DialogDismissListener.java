/*
 * Closes a dialog on a button click, with the behaviour fixed by the kind given at construction:
 * kinds 0 to 3 dismiss it, while kind 4 and any other value leave it open.
 */
package app.rtk;

import android.content.DialogInterface;

import com.drabevik.storagegui.ProjectFragment;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                {
                    int state = ProjectFragment.defaultState;
                    dialog.dismiss();
                    return;
                }
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            // Kind 4 returns at once, so the dialog stays until it is closed some other way.
            case 4:
                return;
            default:
                {
                    int state = ProjectFragment.defaultState;
                    return;
                }
        }
    }
}
