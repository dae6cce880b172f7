/*
 * Declares single-value reading, one primitive, string or enum per call. beginStructure hands
 * element reading to a CompositeDecoder, and decodeInline returns a Decoder for an inline value.
 */
package app.serialization;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;

public interface Decoder {
    int decodeEnum(SerialDescriptor enumDescriptor);
    CompositeDecoder beginStructure(SerialDescriptor descriptor);
    int decodeInt();
    Object decodeSerializableValue(DeserializationStrategy deserializer);
    String decodeString();
    float decodeFloat();
    Decoder decodeInline(SerialDescriptor descriptor);
    short decodeShort();
    boolean decodeNotNullMark();
    char decodeChar();
    void decodeNull();
    double decodeDouble();
    long decodeLong();
    byte decodeByte();
    boolean decodeBoolean();
}
