/*
 * Gives static access to the one shared NtripRoverSetupSerializer instance used for
 * NtripRoverSetup.
 */
package app.rtk;

import kotlinx.serialization.KSerializer;

public final class NtripRoverSetupCompanion {
    public final KSerializer<NtripRoverSetup> serializer() {
        return NtripRoverSetupSerializer.instance;
    }
}
