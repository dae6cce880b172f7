package flow;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/** Stand-in: kotlin.LazyKt.lazy under an invented name; mode is the LazyThreadSafetyMode ordinal plus one. */
public final class FlowUtils {
    private FlowUtils() {}

    public static lazyinit.LazyValue lazy(int mode, Function0 initializer) {
        kotlin.Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.values()[mode - 1], initializer);
        return new lazyinit.LazyValue() {
            @Override
            public Object getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }

    public static lazy.LazyValue createLazy(int mode, Function0 initializer) {
        return lazy(mode, initializer);
    }
}
