package app.setup;

import com.drabevik.survey.base.BaseSetupFragment;

/**
 * Coroutine that only calls update() on the fragment, so the screen refreshes from inside the
 * launched scope.
 */
public final class BaseSetupUpdateCoroutine extends e4.h_2 implements i4.p_2 {
    public final BaseSetupFragment fragment;

    public BaseSetupUpdateCoroutine(BaseSetupFragment baseSetupFragment, c4.e_2 continuation) {
        super(continuation);
        fragment = baseSetupFragment;
    }

    @Override
    public final c4.e_2 a(Object obj, c4.e_2 continuation) {
        return new BaseSetupUpdateCoroutine(fragment, continuation);
    }

    @Override
    public final Object d(Object obj) {
        a4.b_2.u0(obj);
        fragment.update();
        return a4.t_2.a;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        BaseSetupUpdateCoroutine coroutine = (BaseSetupUpdateCoroutine) a((s4.t_2) obj, (c4.e_2) obj2);
        kotlin.Unit unit = a4.t_2.a;
        coroutine.d(unit);
        return unit;
    }
}
