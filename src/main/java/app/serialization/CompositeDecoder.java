package app.serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.DeserializationStrategy;

/**
 * Reads the elements of a structure opened by Decoder.beginStructure. Each element is addressed by
 * its index within the descriptor, and endStructure closes the structure.
 */
public interface CompositeDecoder {
   SerializersModule getSerializersModule();

   void endStructure(SerialDescriptor descriptor);

   boolean decodeBooleanElement(SerialDescriptor descriptor, int index);

   byte decodeByteElement(SerialDescriptor descriptor, int index);

   char decodeCharElement(SerialDescriptor descriptor, int index);

   short decodeShortElement(SerialDescriptor descriptor, int index);

   int decodeIntElement(SerialDescriptor descriptor, int index);

   long decodeLongElement(SerialDescriptor descriptor, int index);

   float decodeFloatElement(SerialDescriptor descriptor, int index);

   double decodeDoubleElement(SerialDescriptor descriptor, int index);

   String decodeStringElement(SerialDescriptor descriptor, int index);

   Object decodeSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue);

   Object q(KSerializer serializer, Object previousValue);

   int r(SerialDescriptor descriptor);

   /**
    * Returns a Decoder for a single inline element.
    */
   Decoder decodeInlineElement(SerialDescriptor descriptor, int index);

   void x();
}
