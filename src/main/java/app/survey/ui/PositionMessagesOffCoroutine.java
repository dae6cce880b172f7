/*
 * Coroutine body that sends one command pair to the current session's receiver and completes
 * without suspending. The view model it carries is only passed on when a new instance is created.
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
 * Coroutine body that sends the "dm"/"EM" command pair (all messages off) to the session receiver
 * once when the position screen stops, and then finishes.
 */
public final class PositionMessagesOffCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PositionViewModel positionViewModel;

    public PositionMessagesOffCoroutine(PositionViewModel positionViewModel, Continuation continuation) {
        super(2, continuation);
        this.positionViewModel = positionViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PositionMessagesOffCoroutine(positionViewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance bound to the given continuation and runs its body at
        // once.
        PositionMessagesOffCoroutine messagesOffCoroutine = (PositionMessagesOffCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        messagesOffCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, so no command is sent in that case.
        ResultKt.throwOnFailure(obj);
        // The receiver comes from the static session, not from positionViewModel.
        SessionViewModel.getSession().receiver.sendCommand("dm", "EM");
        return Unit.INSTANCE;
    }
}
