/*
 * Suspend lambda that sends one receiver command and finishes; create copies it with a new
 * continuation, and invoke runs that copy at once.
 */
package app.setup;

import app.session.SessionViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that stops the messages the position read turned on (tagged "EM"), leaving the
 * receiver's other messages as they were, and does nothing else.
 */
public final class StopPositionMessagesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SetupViewModel viewModel;

    public StopPositionMessagesCoroutine(SetupViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StopPositionMessagesCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in is rethrown here, so the command is not sent.
        ResultKt.throwOnFailure(obj);
        // dm with the same MESSAGES turns off exactly the set that ReadPositionCoroutine's em
        // turned on.
        SessionViewModel.getSession().receiver.sendCommand("dm,," + ReadPositionCoroutine.MESSAGES, "EM");
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StopPositionMessagesCoroutine coroutine = (StopPositionMessagesCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never suspends, so Unit can be returned straight away.
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
