/*
 * Coroutine body that emits the added feature into the project's invalidationTracker. create makes
 * a fresh instance bound to the new continuation with the same project and feature. invoke builds
 * that instance and calls invokeSuspend directly with Unit.
 */
package app.model;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Tells the project's listeners, on the main thread, that a design point was added. */
public final class AddFeatureLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JobDatabase project;
    public final Feature feature;

    public AddFeatureLambda(JobDatabase project, Feature feature, Continuation continuation) {
        // Arity 2 is the scope plus the continuation that Function2 passes in.
        super(2, continuation);
        this.project = project;
        this.feature = feature;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming scope value is dropped; each run works only on the captured project and
        // feature.
        return new AddFeatureLambda(this.project, this.feature, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here before any emission.
        ResultKt.throwOnFailure(result);
        this.project.invalidationTracker.tryEmit(this.feature);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Casting the scope checks its type only, since create ignores it.
        return ((AddFeatureLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
