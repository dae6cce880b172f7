package app.serialization;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.modules.SerializersModule;

/**
 * Writes one value per call. beginStructure returns an CompositeEncoder for a structure's elements,
 * and encodeEnum writes an index within the enum descriptor.
 */
public interface Encoder {
    void encodeInt(int value);
    Encoder encodeInline(SerialDescriptor descriptor);
    void encodeShort(short value);
    void encodeEnum(SerialDescriptor enumDescriptor, int index);
    void encodeSerializableValue(SerializationStrategy serializer, Object value);
    void encodeString(String value);
    void encodeFloat(float value);
    void encodeNull();
    void encodeChar(char value);
    void encodeLong(long value);
    void encodeDouble(double value);
    void encodeByte(byte value);
    void encodeBoolean(boolean value);
    CompositeEncoder beginStructure(SerialDescriptor descriptor);
    SerializersModule getSerializersModule();
}
