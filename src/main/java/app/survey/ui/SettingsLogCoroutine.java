package app.survey.ui;

import app.session.SessionViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that sends the "dm"/"EM" command pair to the session receiver once and then
 * finishes.
 */
public final class SettingsLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsComponent settingsComponent;

    public SettingsLogCoroutine(SettingsComponent settingsComponent, Continuation continuation) {
        super(2, continuation);
        this.settingsComponent = settingsComponent;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SettingsLogCoroutine(settingsComponent, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance and runs the body at once. It never suspends, so Unit is
        // returned.
        SettingsLogCoroutine settingsLogCoroutine = (SettingsLogCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        settingsLogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before any command is sent.
        ResultKt.throwOnFailure(obj);
        SessionViewModel.getSession().connectionState.sendCommand("dm", "EM");
        return Unit.INSTANCE;
    }
}
