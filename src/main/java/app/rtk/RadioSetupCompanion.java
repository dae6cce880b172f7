package app.rtk;

public final class RadioSetupCompanion {
    public final w4.b_2 serializer() {
        // Always returns the same shared serializer instance.
        return RadioSetupSerializer.INSTANCE;
    }
}
