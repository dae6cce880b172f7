package app.serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

/**
 * Returned by Encoder.beginStructure; endStructure closes that structure.
 */
public interface ElementEncoder {
    boolean shouldEncodeValue(KSerializer serializer);
    void encodeNullableValue(KSerializer serializer, Integer value);
    void endStructure(SerialDescriptor descriptor);
}
