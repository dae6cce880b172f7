/*
 * Handles two buttons on the project screen. Variant 0 asks for confirmation before deleting, and
 * any other variant saves the project through the fragment. The confirmation's OK button hands the
 * fragment to DialogClickListener variant 0, which starts the folder move; Cancel gets a
 * DialogDismissListener.
 */
package app.project;

import android.app.AlertDialog;
import android.view.View;

import app.rtk.DialogDismissListener;

import kotlin.jvm.internal.Intrinsics;

import com.drabevik.storagegui.ProjectFragment;
import com.fenmelin.app.R;

import java.util.Arrays;

public final class ProjectFragmentClickListener implements View.OnClickListener {
    public final int variant;
    public final ProjectFragment fragment;

    public ProjectFragmentClickListener(ProjectFragment projectFragment, int variant) {
        this.variant = variant;
        this.fragment = projectFragment;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        ProjectFragment projectFragment = this.fragment;
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(projectFragment, "this$0");
                // The message format is filled with the project's original name, the same name
                // DeleteProjectCoroutine later uses to find the folder. Arrays.copyOf only passes
                // a one-element argument array.
                new AlertDialog.Builder(projectFragment.getContext()).setTitle(R.string.do_you_want_delete_project).setMessage(String.format(projectFragment.getString(R.string.do_you_want_delete_setup_message), Arrays.copyOf(new Object[]{projectFragment.getViewModel().originalName}, 1))).setPositiveButton(android.R.string.ok, new DialogClickListener(0, projectFragment)).setNegativeButton(android.R.string.cancel, new DialogDismissListener(1)).create().show();
                return;
            default:
                Intrinsics.checkNotNullParameter(projectFragment, "this$0");
                projectFragment.saveProject();
                return;
        }
    }
}
