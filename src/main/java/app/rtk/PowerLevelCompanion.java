package app.rtk;

import kotlinx.serialization.KSerializer;

public final class PowerLevelCompanion {

    /**
     * Returns the PowerLevel serializer, built lazily and cast from the untyped holder.
     */
    public final KSerializer serializer() {
        return (KSerializer) PowerLevel.serializerLazy.getValue();
    }
}
