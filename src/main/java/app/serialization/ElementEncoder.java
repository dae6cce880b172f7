package app.serialization;

import app.serialization.descriptors.TypeDescriptor;
import app.serialization.internal.ElementSerializer;

/**
 * Returned by Encoder.beginStructure; endStructure closes that structure.
 */
public interface ElementEncoder {
    boolean shouldEncodeValue(ElementSerializer serializer);
    void encodeNullableValue(ElementSerializer serializer, Integer value);
    void endStructure(TypeDescriptor descriptor);
}
