/*
 * Coroutine body that stops receiver monitoring on the shared session: it sends one command,
 * switches monitoring off and then cancels the view model's logger job if one is set. Each invoke
 * runs a fresh copy once.
 */
package app.session;

import app.rtk.RtkReceiver;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class ModeResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ConnectionViewModel viewModel;

    public ModeResetCoroutine(ConnectionViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ModeResetCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ModeResetCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ConnectionViewModel sessionViewModel = this.viewModel;
        sessionViewModel.getClass();
        RtkReceiver receiver = SessionViewModel.getSession().receiver;
        // The command goes out before monitoring is turned off; its two arguments are passed as
        // they stand.
        receiver.sendCommand("dm", "EM");
        receiver.setMonitoring(false);
        Job job = sessionViewModel.loggerJob;
        if (job != null) {
            // With no job stored this step is skipped; the field is not cleared, so a cancelled
            // job stays in loggerJob.
            job.cancel(null);
        }
        return Unit.INSTANCE;
    }
}
