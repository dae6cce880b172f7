package app.flow;

import kotlin.jvm.functions.Function0;

/** Stand-in: kotlin.LazyKt.lazy under an invented name; hands on to flow.FlowUtils.lazy (mode = ordinal + 1). */
public final class FlowUtils {
    private FlowUtils() {}

    public static a4.d_2 lazy(int mode, Function0 initializer) {
        return flow.FlowUtils.lazy(mode, initializer);
    }
}
