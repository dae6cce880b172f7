package app.rtk;

/**
 * Root of the setup types. Nothing here reads the mask passed to the first constructor.
 */
public abstract class RoverSetup {
    public static final SerialCompanion Companion = new SerialCompanion();
    public static final a4.d_2 serializerLazy;

    /**
     * Decoding subclasses pass their seenMask here, but this class ignores it.
     */
    public RoverSetup(int seenMask) {
    }

    public RoverSetup() {
    }

    static {
        serializerLazy = i5.c_2.W(2, RoverSetupInitializer.INSTANCE);
    }
}
