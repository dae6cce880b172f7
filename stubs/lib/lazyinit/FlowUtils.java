package lazyinit;

import kotlin.jvm.functions.Function0;

/** Stand-in: kotlin.LazyKt.lazy under an invented name; hands on to flow.FlowUtils.lazy (mode = ordinal + 1). */
public final class FlowUtils {
    private FlowUtils() {}

    public static delegate.LazyValue lazy(int mode, Function0 initializer) {
        return flow.FlowUtils.lazy(mode, initializer);
    }
}
