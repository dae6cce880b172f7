package app.setup;

import android.view.View;
import com.drabevik.survey.base.BasePositionSetupFragment;
import com.fenmelin.app.R;
import coroutines.JobHandle;

public final class PositionClickListener implements View.OnClickListener {
    public final int index;
    public final BasePositionSetupFragment fragment;

    public PositionClickListener(BasePositionSetupFragment basePositionSetupFragment, int i) {
        index = i;
        fragment = basePositionSetupFragment;
    }

    @Override
    public final void onClick(View view) {
        BasePositionSetupFragment basePositionSetupFragment = fragment;
        switch (index) {
            // Toggles reading. The button text is refreshed before any work starts, so it shows
            // the new state.
            case 0: {
                int i = BasePositionSetupFragment.defaultIndex;
                SetupViewModel viewModel = basePositionSetupFragment.getViewModel();
                viewModel.ready = !viewModel.ready;
                basePositionSetupFragment.updateReadButtonText();
                boolean isReady = basePositionSetupFragment.getViewModel().ready;
                SetupViewModel basePositionSetupViewModel = basePositionSetupFragment.getViewModel();
                if (isReady) {
                    basePositionSetupViewModel.ready = true;
                    // The job is kept in positionHandle so the next toggle can cancel it.
                    basePositionSetupViewModel.positionHandle = new JobHandle(b4.s_2.J(b4.s_2.a(s4.c0_2.b), null, new ReadPositionCoroutine(basePositionSetupViewModel), 3));
                    return;
                }
                basePositionSetupViewModel.ready = false;
                JobHandle deferredRoverSetup = basePositionSetupViewModel.positionHandle;
                // Null when no read was ever started.
                if (deferredRoverSetup != null) {
                    deferredRoverSetup.cancel(null);
                }
                b4.s_2.J(b4.s_2.a(s4.c0_2.b), null, new MessageEmitCoroutine(basePositionSetupViewModel, null), 3);
                return;
            }
            // Every other index opens the point picker.
            default: {
                int j = BasePositionSetupFragment.defaultIndex;
                b4.s_2.y(basePositionSetupFragment).navigate(R.id.action_BasePositionSetupFragment_to_SelectPointListFragment, null);
            }
        }
    }
}
