/*
 * Returns the PowerLevel serializer, built on first request and then reused.
 */
package app.rtk;

import kotlinx.serialization.KSerializer;

public final class PowerLevelCompanion {

    public final KSerializer<PowerLevel> serializer() {
        return (KSerializer<PowerLevel>) PowerLevel.serializerLazy.getValue();
    }
}
