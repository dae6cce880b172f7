package y4;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.IntSerializer;

/**
 * Stand-in: kotlinx CompositeDecoder under its shrunk name, handing on to a real one: x
 * decodeSequentially, r decodeElementIndex, y/f/e string/double/int element, g serializable
 * element, q the nullable Int element 0 (the setups' id), a endStructure.
 */
public final class a_2 {
    public final CompositeDecoder input;

    public a_2(CompositeDecoder input) {
        this.input = input;
    }

    public final boolean x() {
        return input.decodeSequentially();
    }

    public final int r(SerialDescriptor descriptor) {
        return input.decodeElementIndex(descriptor);
    }

    public final String y(SerialDescriptor descriptor, int index) {
        return input.decodeStringElement(descriptor, index);
    }

    public final double f(SerialDescriptor descriptor, int index) {
        return input.decodeDoubleElement(descriptor, index);
    }

    public final int e(SerialDescriptor descriptor, int index) {
        return input.decodeIntElement(descriptor, index);
    }

    public final Object g(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue) {
        return input.decodeSerializableElement(descriptor, index, deserializer, previousValue);
    }

    public final Object q(SerialDescriptor descriptor, Object previousValue) {
        return input.decodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, previousValue);
    }

    public final void a(SerialDescriptor descriptor) {
        input.endStructure(descriptor);
    }
}
