package app.serialization;

import app.serialization.descriptors.TypeDescriptor;
import app.serialization.strategy.DecodingStrategy;

/**
 * Reads one value per call. beginStructure returns a CompositeDecoder for a structure's elements,
 * and decodeInline returns a Decoder for an inline value.
 */
public interface Decoder {
    int decodeEnum(TypeDescriptor enumDescriptor);
    CompositeDecoder beginStructure(TypeDescriptor descriptor);
    int decodeInt();
    Object decodeSerializableValue(DecodingStrategy deserializer);
    String decodeString();
    float decodeFloat();
    Decoder decodeInline(TypeDescriptor descriptor);
    short decodeShort();
    boolean n();
    char decodeChar();
    void decodeNull();
    double decodeDouble();
    long decodeLong();
    byte decodeByte();
    boolean p();
}
