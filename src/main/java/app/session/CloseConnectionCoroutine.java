/*
 * Coroutine body that closes the shared session's receiver connection; invoke builds a fresh copy
 * for each call and runs it once with Unit.
 */
package app.session;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CloseConnectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConnectionViewModel viewModel;

    public CloseConnectionCoroutine(ConnectionViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CloseConnectionCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CloseConnectionCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so close is skipped.
        ResultKt.throwOnFailure(result);
        // Throws NullPointerException when viewModel is null; otherwise the view model plays no
        // part in the close.
        this.viewModel.getClass();
        SessionViewModel.getSession().receiver.close();
        return Unit.INSTANCE;
    }
}
