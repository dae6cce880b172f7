/*
 * Declares a structure encoder's calls: asking whether a value should be encoded, writing a
 * nullable integer, and closing the structure.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Returned by Encoder.beginStructure; endStructure closes that structure.
 */
public interface CompositeEncoder {
    boolean shouldEncodeValue(KSerializer serializer);
    void encodeNullableValue(KSerializer serializer, Integer value);
    void endStructure(SerialDescriptor descriptor);
}
