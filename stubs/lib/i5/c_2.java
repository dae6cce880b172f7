package i5;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;

/**
 * Stand-in: kotlin.LazyKt.lazy under its shrunk name; W's mode is the LazyThreadSafetyMode ordinal plus one.
 * H is the flow step the setup screens take before collect; it hands the flow on as it is.
 */
public final class c_2 {
    private c_2() {}

    public static a4.d_2 W(int mode, Function0 initializer) {
        return flow.FlowUtils.lazy(mode, initializer);
    }

    public static <T> Flow<T> H(Flow<T> flow) {
        return flow;
    }
}
