/*
 * One dialog click listener shared by several dialogs. variant picks both the type target is cast
 * to and what the click does: variant 0 starts the project delete, 1 to 3 navigate from a two-item
 * choice list, and 4 to 6 report to an optional callback. Any other variant navigates up. Every
 * target is cast before use, so a target of the wrong type for its variant fails with
 * ClassCastException.
 */
package app.project;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.drabevik.storagegui.ProjectFragment;
import com.drabevik.survey.base.BaseCorrectionListFragment;
import com.drabevik.survey.base.BaseSetupFragment;
import com.drabevik.survey.rover.RoverSetupListFragment;
import com.fenmelin.app.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final Object target;

    public DialogClickListener(int variant, Object obj) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int variant = this.variant;
        Object obj = this.target;
        switch (variant) {
            case 0:
                ProjectFragment projectFragment = (ProjectFragment) obj;
                Intrinsics.checkNotNullParameter(projectFragment, "this$0");
                // The dialog closes before the delete starts. The delete then continues on IO,
                // independent of the dialog.
                dialogInterface.dismiss();
                // Deletion runs in DeleteProjectCoroutine on an IO scope instead of inside the
                // click callback.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteProjectCoroutine(projectFragment, null));
                break;
            case 1:
                BaseCorrectionListFragment baseCorrectionListFragment = (BaseCorrectionListFragment) obj;
                Intrinsics.checkNotNullParameter(baseCorrectionListFragment, "this$0");
                // which is the index of the tapped item. Index 0 and 1 each take one navigation
                // action, and any other value closes nothing and navigates nowhere.
                if (which == 0) {
                    NavHostFragment.findNavController(baseCorrectionListFragment).navigate(R.id.action_BaseCorrectionListFragment_to_RadioBaseSetupFragment, null);
                    break;
                } else if (which == 1) {
                    NavHostFragment.findNavController(baseCorrectionListFragment).navigate(R.id.action_BaseCorrectionListFragment_to_NtripBaseSetupFragment, null);
                    break;
                }
                break;
            case 2:
                BaseSetupFragment baseSetupFragment = (BaseSetupFragment) obj;
                Intrinsics.checkNotNullParameter(baseSetupFragment, "this$0");
                // Same two-way choice as case 1, applied from BaseSetupFragment with its own pair
                // of action IDs.
                if (which == 0) {
                    NavHostFragment.findNavController(baseSetupFragment).navigate(R.id.action_BaseSetupFragment_to_RadioRoverSetupFragment2, null);
                    break;
                } else if (which == 1) {
                    NavHostFragment.findNavController(baseSetupFragment).navigate(R.id.action_BaseSetupFragment_to_NtripBaseSetupFragment, null);
                    break;
                }
                break;
            case 3:
                RoverSetupListFragment roverSetupListFragment = (RoverSetupListFragment) obj;
                Intrinsics.checkNotNullParameter(roverSetupListFragment, "this$0");
                // Same two-way choice again, from RoverSetupListFragment.
                if (which == 0) {
                    NavHostFragment.findNavController(roverSetupListFragment).navigate(R.id.action_RoverSetupListFragment_to_RadioRoverSetupFragment, null);
                    break;
                } else if (which == 1) {
                    NavHostFragment.findNavController(roverSetupListFragment).navigate(R.id.action_RoverSetupListFragment_to_NtripRoverSetupFragment, null);
                    break;
                }
                break;
            case 4:
                // In variants 4 to 6 the callback may be null. A null callback is skipped, but the
                // dialog handling for that variant still runs.
                Function2 function2 = (Function2) obj;
                if (function2 != null) {
                    // Reports false with a null second argument, and only then closes the dialog.
                    function2.invoke(Boolean.FALSE, null);
                }
                dialogInterface.dismiss();
                break;
            case 5:
                Function1 resultSink = (Function1) obj;
                // Reports true, but unlike variants 4 and 6 it does not call dismiss() itself.
                if (resultSink != null) {
                    resultSink.invoke(Boolean.TRUE);
                }
                break;
            case 6:
                Function0 function0 = (Function0) obj;
                // Dismisses before running the callback, so the callback runs after the dialog is
                // already closed.
                dialogInterface.dismiss();
                if (function0 != null) {
                    function0.invoke();
                }
                break;
            default:
                // Reached by variant 7 and above or any negative variant. A null target throws
                // NullPointerException before any navigation happens.
                Fragment activity = (Fragment) obj;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                NavHostFragment.findNavController(activity).navigateUp();
                break;
        }
    }
}
