package helpers;

import app.util.NameUtils;

import kotlinx.coroutines.flow.q_2;

/** Static helpers of the project database under their shrunk names. */
public final class BaseRoverSetup {
    private BaseRoverSetup() {}

    /** The next free-looking name: app.util.NameUtils.nextName. */
    public static String incrementName(String name) {
        return NameUtils.nextName(name);
    }

    /** MutableSharedFlow(replay, extraBufferCapacity) with the default (suspending) overflow; the mask marks the defaulted arguments. */
    public static q_2 createFlow(int replay, int extraBufferCapacity, int mask) {
        return new q_2(replay, extraBufferCapacity);
    }
}
