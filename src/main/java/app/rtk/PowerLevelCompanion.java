package app.rtk;

public final class PowerLevelCompanion {

    /**
     * Returns the PowerLevel serializer, built lazily and cast from the untyped holder.
     */
    public final w4.b_2 serializer() {
        return (w4.b_2) PowerLevel.serializerLazy.getValue();
    }
}
