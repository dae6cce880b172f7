/*
 * Returns the serializer held in BaseRoverSetup's shared delegate, cast without a check to
 * KSerializer<BaseRoverSetup>.
 */
package app.rtk;

import kotlinx.serialization.KSerializer;

public final class RoverSetupSerializerHolder {
    public final KSerializer<BaseRoverSetup> serializer() {
        return (KSerializer<BaseRoverSetup>) BaseRoverSetup.sharedSerializer$delegate.getValue();
    }
}
