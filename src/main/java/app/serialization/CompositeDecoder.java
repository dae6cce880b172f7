package app.serialization;

import app.serialization.descriptors.TypeDescriptor;
import app.serialization.internal.ElementDescriptor;
import app.serialization.internal.ElementSerializer;
import app.serialization.modules.SerializerModule;
import app.serialization.strategy.DecodingStrategy;

/**
 * Reads the elements of a structure opened by Decoder.beginStructure. Each element is addressed by
 * its index within the descriptor, and endStructure closes the structure.
 */
public interface CompositeDecoder {
   SerializerModule getSerializersModule();

   void endStructure(TypeDescriptor descriptor);

   boolean decodeBooleanElement(ElementDescriptor descriptor, int index);

   byte decodeByteElement(ElementDescriptor descriptor, int index);

   char decodeCharElement(ElementDescriptor descriptor, int index);

   short decodeShortElement(ElementDescriptor descriptor, int index);

   int decodeIntElement(TypeDescriptor descriptor, int index);

   long decodeLongElement(ElementDescriptor descriptor, int index);

   float decodeFloatElement(ElementDescriptor descriptor, int index);

   double decodeDoubleElement(TypeDescriptor descriptor, int index);

   String decodeStringElement(TypeDescriptor descriptor, int index);

   Object decodeSerializableElement(TypeDescriptor descriptor, int index, DecodingStrategy deserializer, Object previousValue);

   Object q(ElementSerializer serializer, Object previousValue);

   int r(TypeDescriptor descriptor);

   /**
    * Returns a Decoder for a single inline element.
    */
   Decoder decodeInlineElement(ElementDescriptor descriptor, int index);

   void x();
}
