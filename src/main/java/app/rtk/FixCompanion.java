/*
 * Hands out the shared FixSerializer instance for Fix.
 */
package app.rtk;

import kotlinx.serialization.KSerializer;

public final class FixCompanion {

    public final KSerializer<Fix> serializer() {
        return FixSerializer.INSTANCE;
    }
}
