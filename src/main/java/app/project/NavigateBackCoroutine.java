/*
 * Pops the project fragment's navigation back stack once, as the success step after
 * DeleteProjectCoroutine has moved the project folder. That coroutine launches this one on the
 * main dispatcher because navigation has to run on the main thread.
 */
package app.project;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import com.drabevik.storagegui.ProjectFragment;

public final class NavigateBackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProjectFragment fragment;

    public NavigateBackCoroutine(ProjectFragment projectFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = projectFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NavigateBackCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // findNavController throws IllegalStateException if the fragment is not inside a
        // navigation host.
        NavHostFragment.findNavController(this.fragment).navigateUp();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Same pattern as DeleteProjectCoroutine: a fresh instance is created and run immediately
        // with Unit.
        return ((NavigateBackCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
