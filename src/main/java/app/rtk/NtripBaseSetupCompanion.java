/*
 * Gives static access to the one shared NtripBaseSetupSerializer instance used for NtripBaseSetup.
 */
package app.rtk;

import kotlinx.serialization.KSerializer;

public final class NtripBaseSetupCompanion {
    public final KSerializer<NtripBaseSetup> serializer() {
        return NtripBaseSetupSerializer.instance;
    }
}
