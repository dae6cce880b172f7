package app.session;

import app.continuation.Continuation;
import app.coroutines.CoroutineUtils;
import app.coroutines.Unit;
import app.functions.SuspendFunction2;
import app.scope.CoroutineScope;
import app.suspend.SuspendLambda;

/**
 * Coroutine body that closes the shared session's receiver connection. viewModel is only
 * null-checked through getClass.
 */
public final class CloseConnectionCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final ConnectionViewModel viewModel;

    public CloseConnectionCoroutine(ConnectionViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CloseConnectionCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CloseConnectionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is raised here, before close is reached.
        CoroutineUtils.throwOnFailure(obj);
        this.viewModel.getClass();
        SessionViewModel.getSession().connectionState.close();
        return Unit.INSTANCE;
    }
}
