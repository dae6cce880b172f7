package app.survey.ui;

import app.session.SessionViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Sends the "dm"/"EM" command pair to the session receiver once. The scan session is only carried
 * along, never read.
 */
public final class ScanLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScanSession scanSession;

    public ScanLogCoroutine(ScanSession scanSession, Continuation continuation) {
        super(2, continuation);
        this.scanSession = scanSession;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScanLogCoroutine(scanSession, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once on a fresh instance. It never suspends, so Unit is returned.
        ScanLogCoroutine scanLogCoroutine = (ScanLogCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        scanLogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before any command goes out.
        ResultKt.throwOnFailure(obj);
        SessionViewModel.getSession().connectionState.sendCommand("dm", "EM");
        return Unit.INSTANCE;
    }
}
