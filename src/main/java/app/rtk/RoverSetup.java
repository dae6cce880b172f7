/*
 * Abstract root type whose serializer is built lazily: serializerLazy runs RoverSetupInitializer
 * on its first getValue.
 */
package app.rtk;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class RoverSetup {
    public static final SerialCompanion Companion = new SerialCompanion();
    public static final Lazy serializerLazy;

    public RoverSetup(int seenMask) {
    }

    public RoverSetup() {
    }

    static {
        // With PUBLICATION mode, several threads may run the initializer at the same time, but all
        // of them see the first value stored.
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, RoverSetupInitializer.INSTANCE);
    }
}
