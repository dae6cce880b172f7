package app.rtk;

public final class SerialCompanion {

    /**
     * Returns the RoverSetup serializer, built lazily and cast from the untyped holder.
     */
    public final w4.b_2 serializer() {
        return (w4.b_2) RoverSetup.serializerLazy.getValue();
    }
}
