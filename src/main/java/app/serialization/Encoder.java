package app.serialization;

import app.serialization.descriptors.TypeDescriptor;
import app.serialization.modules.SerializerModule;
import app.serialization.strategy.EncodingStrategy;

/**
 * Writes one value per call. beginStructure returns an ElementEncoder for a structure's elements,
 * and encodeEnum writes an index within the enum descriptor.
 */
public interface Encoder {
    void encodeInt(int value);
    Encoder encodeInline(TypeDescriptor descriptor);
    void encodeShort(short value);
    void encodeEnum(TypeDescriptor enumDescriptor, int index);
    void encodeSerializableValue(EncodingStrategy serializer, Object value);
    void encodeString(String value);
    void encodeFloat(float value);
    void encodeNull();
    void encodeChar(char value);
    void encodeLong(long value);
    void encodeDouble(double value);
    void encodeByte(byte value);
    void encodeBoolean(boolean value);
    ElementEncoder beginStructure(TypeDescriptor descriptor);
    SerializerModule getSerializersModule();
}
