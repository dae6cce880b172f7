package lazyinit;

import flow.FlowUtils;

import kotlin.jvm.functions.Function0;

/** Stand-in: kotlin.LazyKt.lazy under an invented name; hands on to flow.FlowUtils.lazy. */
public final class LazyFactory {
    private LazyFactory() {}

    public static base.LazyValue lazy(int mode, Function0 initializer) {
        return FlowUtils.lazy(mode, initializer);
    }
}
