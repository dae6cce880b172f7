package flows;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Stand-in: kotlinx.coroutines.flow.MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow)
 * under an invented name; the mask marks the defaulted arguments (6: the overflow policy is the
 * default, SUSPEND).
 */
public final class FlowFactory {
    private FlowFactory() {}

    public static <T> MutableSharedFlow<T> mutableSharedFlow(int replay, int extraBufferCapacity, int mask) {
        return SharedFlowKt.MutableSharedFlow(replay, extraBufferCapacity, BufferOverflow.SUSPEND);
    }
}
