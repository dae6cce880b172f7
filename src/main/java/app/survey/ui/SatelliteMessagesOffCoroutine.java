/*
 * Coroutine body for the satellites screen that sends one command pair to the session's receiver
 * and returns Unit. It never suspends, so it finishes in a single step.
 */
package app.survey.ui;

import app.session.SessionViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Sends the "dm"/"EM" command pair (all messages off) to the session receiver once when the
 * satellites screen stops. The scan session is only carried along, never read.
 */
public final class SatelliteMessagesOffCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScanSession scanSession;

    public SatelliteMessagesOffCoroutine(ScanSession scanSession, Continuation continuation) {
        super(2, continuation);
        this.scanSession = scanSession;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies only the scan session into the new instance.
        return new SatelliteMessagesOffCoroutine(scanSession, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SatelliteMessagesOffCoroutine messagesOffCoroutine = (SatelliteMessagesOffCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend is called directly with Unit, so the command goes out on the thread that
        // invokes it.
        messagesOffCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // sendCommand is reached only if throwOnFailure did not throw.
        SessionViewModel.getSession().receiver.sendCommand("dm", "EM");
        return Unit.INSTANCE;
    }
}
