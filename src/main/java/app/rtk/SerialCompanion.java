package app.rtk;

import kotlinx.serialization.KSerializer;

public final class SerialCompanion {

    /**
     * Returns the RoverSetup serializer, built lazily and cast from the untyped holder.
     */
    public final KSerializer serializer() {
        return (KSerializer) RoverSetup.serializerLazy.getValue();
    }
}
