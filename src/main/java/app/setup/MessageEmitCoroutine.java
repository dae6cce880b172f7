package app.setup;

import app.session.SessionViewModel;

/**
 * Coroutine body that stops the messages the position read turned on (tagged "EM"), leaving the
 * receiver's other messages as they were, and does nothing else.
 */
public final class MessageEmitCoroutine extends e4.h_2 implements i4.p_2 {
    public final SetupViewModel viewModel;

    public MessageEmitCoroutine(SetupViewModel viewModel, c4.e_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final c4.e_2 a(Object obj, c4.e_2 continuation) {
        return new MessageEmitCoroutine(viewModel, continuation);
    }

    @Override
    public final Object d(Object obj) {
        a4.b_2.u0(obj);
        SessionViewModel.getSession().connectionState.sendCommand("dm,," + ReadPositionCoroutine.MESSAGES, "EM");
        return a4.t_2.a;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        MessageEmitCoroutine coroutine = (MessageEmitCoroutine) a((s4.t_2) obj, (c4.e_2) obj2);
        kotlin.Unit unit = a4.t_2.a;
        coroutine.d(unit);
        return unit;
    }
}
