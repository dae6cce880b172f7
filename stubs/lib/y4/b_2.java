package y4;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.IntSerializer;

/**
 * Stand-in: kotlinx CompositeEncoder under its shrunk name, handing on to a real one: h
 * shouldEncodeElementDefault (the shrunk form has no index; kotlinx Json answers encodeDefaults
 * whatever the index), k the nullable Int element 0 (the setups' id), a endStructure. The element
 * writers are in i5.d_2, the class every instance has.
 */
public abstract class b_2 {
    public final CompositeEncoder output;

    protected b_2(CompositeEncoder output) {
        this.output = output;
    }

    public final boolean h(SerialDescriptor descriptor) {
        return output.shouldEncodeElementDefault(descriptor, 0);
    }

    public final void k(SerialDescriptor descriptor, Object value) {
        output.encodeNullableSerializableElement(descriptor, 0, (SerializationStrategy) IntSerializer.INSTANCE, value);
    }

    public final void a(SerialDescriptor descriptor) {
        output.endStructure(descriptor);
    }
}
