package app.survey.ui;

import androidx.fragment.app.FragmentActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import util.NullChecks;
import kotlin.coroutines.Continuation;
import com.drabevik.survey.ExitFragment;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that leaves the exit screen at once: it pops the navigation stack, then runs the
 * activity-level back navigation.
 */
public final class ExitFragmentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ExitFragment fragment;

    public ExitFragmentCoroutine(ExitFragment exitFragment, Continuation continuation) {
        super(2, continuation);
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
        ResultKt.throwOnFailure(obj);
        ExitFragment exitFragment = this.fragment;
        exitFragment.getClass();
        // Navigation goes up before the activity step. requireActivity throws if the fragment is
        // no longer attached.
        NullChecks.findNavController(exitFragment).navigateUp();
        FragmentActivity activity = exitFragment.requireActivity();
        activity.finishAffinity();
        return Unit.INSTANCE;
    }
}
