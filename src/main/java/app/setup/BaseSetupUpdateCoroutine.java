package app.setup;

import com.drabevik.survey.base.BaseSetupFragment;

/**
 * Coroutine that only calls update() on the fragment, so the screen refreshes from inside the
 * launched scope.
 */
public final class BaseSetupUpdateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BaseSetupFragment fragment;

    public BaseSetupUpdateCoroutine(BaseSetupFragment baseSetupFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        fragment = baseSetupFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new BaseSetupUpdateCoroutine(fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        fragment.update();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BaseSetupUpdateCoroutine coroutine = (BaseSetupUpdateCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
