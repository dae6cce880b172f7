package app.survey.ui;

import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import a4.CoroutineUtils;
import a4.Unit;
import b4.NullChecks;
import c4.Continuation;
import com.drabevik.survey.ExitFragment;
import app.survey.db.JobDatabase;
import app.session.SessionViewModel;
import e4.SuspendLambda;
import i4.SuspendFunction2;
import s4.Dispatchers;
import s4.CoroutineScope;
import v.Coroutines;
import v.FragmentNavigator;

/**
 * On exit, a ticked checkbox starts a background task. Otherwise the screen navigates away
 * immediately.
 */
public final class ExitCheckCoroutine extends SuspendLambda implements SuspendFunction2 {

    public final ExitFragment fragment;

    public ExitCheckCoroutine(ExitFragment exitFragment, Continuation continuation) {
        super(continuation);
        this.fragment = exitFragment;
    }

    @Override // e4.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExitCheckCoroutine(this.fragment, continuation);
    }

    @Override // i4.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        ExitCheckCoroutine exitCheckCoroutine = (ExitCheckCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        exitCheckCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // e4.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        ExitFragment exitFragment = this.fragment;
        JobDatabase jobDatabase = exitFragment.binding;
        // Throws if the view binding was already cleared.
        NullChecks.checkNotNull(jobDatabase);
        if (((CheckBox) jobDatabase.tertiary).isChecked()) {
            ExitConfig viewModel = exitFragment.getViewModel();
            // Passed to the background task. With mode 1, invoking this action launches
            // ExitFragmentCoroutine.
            ExitToggleAction exitToggleAction = new ExitToggleAction(exitFragment, 1);
            viewModel.getClass();
            // Runs on the IO dispatcher in its own scope, not in the fragment's lifecycle scope.
            NullChecks.launch(NullChecks.createScope(Dispatchers.IO), null, new SleepSwitchContinuation(viewModel, exitToggleAction, null), 3);
        } else {
            // The receiver stays on, but the app ends: its link is closed.
            SessionViewModel.getSession().connectionState.close();
            NullChecks.findNavController(exitFragment).navigateUp();
            FragmentActivity activity = exitFragment.requireActivity();
            Object obj2 = Coroutines.SUSPENDED;
            FragmentNavigator.navigateBack(activity);
        }
        return Unit.INSTANCE;
    }
}
