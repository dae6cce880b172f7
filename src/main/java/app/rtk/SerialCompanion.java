package app.rtk;

import kotlinx.serialization.KSerializer;

public final class SerialCompanion {

    /**
     * Returns the RoverSetup serializer, built lazily and cast from the untyped holder.
     */
    public final KSerializer<RoverSetup> serializer() {
        return (KSerializer<RoverSetup>) RoverSetup.serializerLazy.getValue();
    }
}
