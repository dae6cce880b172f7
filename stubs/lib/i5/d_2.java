package i5;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;

/**
 * Stand-in: the element writers of kotlinx CompositeEncoder under their shrunk names, handing on
 * to a real one: A string, v double, y int (index, value, descriptor), z serializable element.
 */
public final class d_2 extends y4.b_2 {
    public d_2(CompositeEncoder output) {
        super(output);
    }

    public final void A(SerialDescriptor descriptor, int index, String value) {
        output.encodeStringElement(descriptor, index, value);
    }

    public final void v(SerialDescriptor descriptor, int index, double value) {
        output.encodeDoubleElement(descriptor, index, value);
    }

    public final void y(int index, int value, SerialDescriptor descriptor) {
        output.encodeIntElement(descriptor, index, value);
    }

    public final void z(SerialDescriptor descriptor, int index, SerializationStrategy serializer, Object value) {
        output.encodeSerializableElement(descriptor, index, serializer, value);
    }
}
