package app.session;

import app.continuation.Continuation;
import app.coroutines.CoroutineUtils;
import app.coroutines.Unit;
import app.functions.SuspendFunction2;
import app.rtk.RtkReceiver;
import app.scope.CoroutineScope;
import kotlinx.coroutines.Job;
import app.suspend.SuspendLambda;

/**
 * Sends a command to the session receiver, clears monitoring, then cancels the view model's job if
 * one is held.
 */
public final class ModeResetCoroutine extends SuspendLambda implements SuspendFunction2 {

    public final ConnectionViewModel viewModel;

    public ModeResetCoroutine(ConnectionViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ModeResetCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ModeResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        ConnectionViewModel sessionViewModel = this.viewModel;
        sessionViewModel.getClass();
        RtkReceiver connectionManager = SessionViewModel.getSession().connectionState;
        connectionManager.sendCommand("dm", "EM");
        connectionManager.setMonitoring(false);
        Job job = sessionViewModel.exportStore;
        // A null job is skipped. cancel(null) passes no cause.
        if (job != null) {
            job.cancel(null);
        }
        return Unit.INSTANCE;
    }
}
