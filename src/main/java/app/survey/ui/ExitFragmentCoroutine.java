/*
 * ExitToggleAction launches this body on the fragment's lifecycle scope in any mode other than 0,
 * so it is dropped if that lifecycle ends before it runs. invoke makes a new instance for the
 * given continuation and runs invokeSuspend to completion at once.
 */
package app.survey.ui;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.drabevik.survey.ExitFragment;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that leaves the exit screen at once: it pops the navigation stack, then finishes
 * the app's activities.
 */
public final class ExitFragmentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ExitFragment fragment;

    public ExitFragmentCoroutine(ExitFragment exitFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = exitFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExitFragmentCoroutine(this.fragment, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ExitFragmentCoroutine exitFragmentCoroutine = (ExitFragmentCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        exitFragmentCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume value before any navigation happens.
        ResultKt.throwOnFailure(obj);
        ExitFragment exitFragment = this.fragment;
        NavHostFragment.findNavController(exitFragment).navigateUp();
        // requireActivity throws if the fragment is no longer attached, so the activities are
        // finished only while it still is.
        FragmentActivity activity = exitFragment.requireActivity();
        ActivityCompat.finishAffinity(activity);
        return Unit.INSTANCE;
    }
}
