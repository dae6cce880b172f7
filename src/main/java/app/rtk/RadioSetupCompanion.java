/*
 * Gives access to the shared RadioSetupSerializer instance for RadioSetup.
 */
package app.rtk;

import kotlinx.serialization.KSerializer;

public final class RadioSetupCompanion {
    public final KSerializer<RadioSetup> serializer() {
        return RadioSetupSerializer.INSTANCE;
    }
}
