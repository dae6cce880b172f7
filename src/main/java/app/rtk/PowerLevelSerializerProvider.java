/*
 * Singleton function whose invoke builds a simple enum serializer for PowerLevel under the given
 * serial name, from PowerLevel.values().
 */
package app.rtk;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.EnumsKt;

/** Builds the PowerLevel serializer on first use. */
public final class PowerLevelSerializerProvider implements Function0<Object> {
    public static final PowerLevelSerializerProvider INSTANCE = new PowerLevelSerializerProvider();

    @Override
    public Object invoke() {
        return EnumsKt.createSimpleEnumSerializer("com.drabevik.communication.PowerLevel", PowerLevel.values());
    }
}
