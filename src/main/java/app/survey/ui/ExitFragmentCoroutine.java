package app.survey.ui;

import androidx.fragment.app.FragmentActivity;

import a4.CoroutineUtils;
import a4.Unit;
import b4.NullChecks;
import c4.Continuation;
import com.drabevik.survey.ExitFragment;
import e4.SuspendLambda;
import i4.SuspendFunction2;
import s4.CoroutineScope;
import v.Coroutines;
import v.FragmentNavigator;

/**
 * Coroutine body that leaves the exit screen at once: it pops the navigation stack, then runs the
 * activity-level back navigation.
 */
public final class ExitFragmentCoroutine extends SuspendLambda implements SuspendFunction2 {

    public final ExitFragment fragment;

    public ExitFragmentCoroutine(ExitFragment exitFragment, Continuation continuation) {
        super(continuation);
        this.fragment = exitFragment;
    }

    @Override // e4.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExitFragmentCoroutine(this.fragment, continuation);
    }

    @Override // i4.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body synchronously on the calling thread and returns Unit without suspending.
        ExitFragmentCoroutine exitFragmentCoroutine = (ExitFragmentCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        exitFragmentCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // e4.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        ExitFragment exitFragment = this.fragment;
        exitFragment.getClass();
        // Navigation goes up before the activity step. requireActivity throws if the fragment is
        // no longer attached.
        NullChecks.findNavController(exitFragment).navigateUp();
        FragmentActivity activity = exitFragment.requireActivity();
        Object obj2 = Coroutines.SUSPENDED;
        FragmentNavigator.navigateBack(activity);
        return Unit.INSTANCE;
    }
}
