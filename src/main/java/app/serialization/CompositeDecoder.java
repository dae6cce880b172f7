/*
 * Declares element-by-element reading from a structure described by a SerialDescriptor. The typed
 * reads take that descriptor and an element index, endStructure receives the descriptor again, and
 * getSerializersModule exposes the module used for lookups.
 */
package app.serialization;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.modules.SerializersModule;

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

   /**
    * Unlike the other element reads, the nullable variant takes no descriptor or index. It takes
    * only a KSerializer and the previous value.
    */
   Object decodeNullableSerializableElement(KSerializer serializer, Object previousValue);

   int decodeElementIndex(SerialDescriptor descriptor);

   /**
    * An inline element returns a Decoder instead of a value, and the caller reads the element
    * through that single-value interface.
    */
   Decoder decodeInlineElement(SerialDescriptor descriptor, int index);

   void decodeSequentially();
}
