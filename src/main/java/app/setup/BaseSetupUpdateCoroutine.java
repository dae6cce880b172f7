/*
 * A coroutine body that calls update() on the stored setup fragment and completes with Unit
 * without suspending. create makes a fresh instance with the same fragment, bound to the given
 * continuation. invoke builds that instance and runs its body at once, so update() runs on the
 * calling thread before invoke returns.
 */
package app.setup;

import com.drabevik.survey.base.BaseSetupFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BaseSetupUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseSetupFragment fragment;

    public BaseSetupUpdateCoroutine(BaseSetupFragment baseSetupFragment, Continuation continuation) {
        super(2, continuation);
        fragment = baseSetupFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BaseSetupUpdateCoroutine(fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resume value carries a failure it is rethrown here, so update() runs only on a
        // successful resume.
        ResultKt.throwOnFailure(obj);
        fragment.update();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw ClassCastException.
        BaseSetupUpdateCoroutine coroutine = (BaseSetupUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
