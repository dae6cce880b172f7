package z4;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/** Stand-in: kotlinx PluginGeneratedSerialDescriptor under its shrunk name; m is addElement. */
public final class g1 extends PluginGeneratedSerialDescriptor implements x4.g_2 {
    public g1(String serialName, GeneratedSerializer generatedSerializer, int elementsCount) {
        super(serialName, generatedSerializer, elementsCount);
    }

    public final void m(String name, boolean isOptional) {
        addElement(name, isOptional);
    }
}
