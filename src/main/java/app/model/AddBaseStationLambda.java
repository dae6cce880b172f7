/*
 * Coroutine body that pushes the added station into the project's invalidationTracker. create
 * copies the captured project and station into a new instance bound to the given continuation.
 * invoke does the same and then runs invokeSuspend at once with Unit.
 */
package app.model;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Tells the project's listeners, on the main thread, that a base station was added. */
public final class AddBaseStationLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JobDatabase project;
    public final BaseStation station;

    public AddBaseStationLambda(JobDatabase project, BaseStation station, Continuation continuation) {
        // Arity 2 matches Function2: scope and continuation.
        super(2, continuation);
        this.project = project;
        this.station = station;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope value is ignored; only the captured fields are carried over.
        return new AddBaseStationLambda(this.project, this.station, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result holds a failure, so nothing is emitted then.
        ResultKt.throwOnFailure(result);
        this.project.invalidationTracker.tryEmit(this.station);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is cast but create does not use it.
        return ((AddBaseStationLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
