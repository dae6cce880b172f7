/*
 * Handles clicks on the base position screen. Kind 0 flips the view model's readingPosition flag
 * and refreshes the read button. It then starts a background read job when reading is on;
 * otherwise it cancels any read job and launches a stop job. Any other kind opens the point
 * picker. Both jobs start on the IO dispatcher, each in a new standalone scope built for that
 * launch.
 */
package app.setup;

import android.view.View;
import androidx.navigation.fragment.NavHostFragment;
import com.drabevik.survey.base.BasePositionSetupFragment;
import com.fenmelin.app.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class PositionClickListener implements View.OnClickListener {
    public final int kind;
    public final BasePositionSetupFragment fragment;

    public PositionClickListener(BasePositionSetupFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BasePositionSetupFragment basePositionSetupFragment = fragment;
        switch (kind) {
            case 0: {
                SetupViewModel viewModel = basePositionSetupFragment.getViewModel();
                // The flag is flipped before updateReadButtonText, so the button shows the new
                // state. For example false becomes true, the text updates, and the read branch
                // below runs.
                viewModel.readingPosition = !viewModel.readingPosition;
                basePositionSetupFragment.updateReadButtonText();
                boolean isReading = basePositionSetupFragment.getViewModel().readingPosition;
                SetupViewModel basePositionSetupViewModel = basePositionSetupFragment.getViewModel();
                if (isReading) {
                    // Each branch sets readingPosition again, to the same value just toggled.
                    basePositionSetupViewModel.readingPosition = true;
                    // The job is kept in readPositionJob so the next toggle can cancel it.
                    basePositionSetupViewModel.readPositionJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReadPositionCoroutine(basePositionSetupViewModel));
                    return;
                }
                basePositionSetupViewModel.readingPosition = false;
                // If no read job was ever stored, nothing is cancelled, but the stop coroutine
                // still launches.
                Job readJob = basePositionSetupViewModel.readPositionJob;
                if (readJob != null) {
                    // A null cause cancels with a default cancellation exception.
                    readJob.cancel(null);
                }
                // The stop job's handle is not kept, so only the read job can be cancelled by a
                // later click.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StopPositionMessagesCoroutine(basePositionSetupViewModel, null));
                return;
            }
            // Every other kind opens the point picker.
            default: {
                NavHostFragment.findNavController(basePositionSetupFragment).navigate(R.id.action_BasePositionSetupFragment_to_SelectPointListFragment, null);
            }
        }
    }
}
