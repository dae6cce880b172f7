/*
 * Converts CsGuid objects to and from a structure with one required string element named guid,
 * using kotlinx.serialization. serialize writes the text at index 0. deserialize reads elements
 * until DECODE_DONE and passes a bit mask of what it saw to the CsGuid(int, String) constructor,
 * which throws when the guid bit is missing.
 */
package coordinates;


import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serialisation and de-serialisation of CsGuid values.
 */
final public class CsGuidSerializer implements GeneratedSerializer
{
    public static final CsGuidSerializer INSTANCE = new CsGuidSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.drabevik.cs.CSGUID", INSTANCE, 1);

    static{
        // This is the only element, and its index 0 is the only one the decode loop accepts.
        descriptor.addElement("guid", false);
    }

    @Override
    public final Object deserialize(final Decoder decoder)
    {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        final CompositeDecoder c          = decoder.beginStructure(descriptor);
        // The returned flag is ignored, and decoding always goes through decodeElementIndex.
        c.decodeSequentially();
        String guid             = null;
        boolean decoding        = true;
        int index = 0, flags    = 0;
        // Reads field indices until DECODE_DONE. Index 0 stores the text and sets bit 0 of flags;
        // any other index throws.
        while(decoding)
        {
            switch(index=c.decodeElementIndex(descriptor))
            {
                case 0:     guid = c.decodeStringElement(descriptor, index); flags |= 1<<index; break;
                case CompositeDecoder.DECODE_DONE:    decoding = false;                   break;
                default:    throw new UnknownFieldException(index);
            }
        }
        c.endStructure(descriptor);
        // This constructor stores the text unchanged, so a decoded "WGS84" stays "WGS84". The
        // public CsGuid(String) constructor, by contrast, maps it to "WGS84(ITRF2008)". Input
        // without a guid leaves flags at 0, and the constructor throws.
        return new CsGuid(flags, guid);
    }

    @Override
    public final KSerializer[] childSerializers()
    {
        // There is one entry, matching the single element in the descriptor.
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor()
    {
        return descriptor;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object obj)
    {
        final CsGuid value = (CsGuid) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");

        CompositeEncoder s   = encoder.beginStructure(descriptor);
        Intrinsics.checkNotNullParameter(s, "output");
        Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
        // The text goes out as a plain string element, which decodeStringElement reads back on the
        // other side.
        s.encodeStringElement(descriptor, 0, value.guid);
        s.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers()
    {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }


}
