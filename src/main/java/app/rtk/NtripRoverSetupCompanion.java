package app.rtk;

public final class NtripRoverSetupCompanion {
    public final w4.b_2 serializer() {
        // The single static instance is returned, so the descriptor is built only once, in the
        // serializer's static block.
        return NtripRoverSetupSerializer.instance;
    }
}
