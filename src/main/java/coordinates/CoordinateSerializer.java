/*
 * Converts Coordinate objects to and from a two-element structure through kotlinx.serialization.
 * Element 0 holds the coordinate system, written with CsGuidSerializer, and element 1 holds the
 * value array. The shared descriptor fixes the element names and indices. serialize writes the
 * elements by index, and deserialize accepts them in any order, recording each one in a bit mask
 * that the Coordinate(int, CsGuid, double[]) constructor checks.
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
import kotlinx.serialization.internal.DoubleArraySerializer;

/**
 * Serialisation and de-serialisation of Coordinate values.
 */
final public class CoordinateSerializer implements GeneratedSerializer
{

    public static final CoordinateSerializer INSTANCE = new CoordinateSerializer();
    /**
     * The 2 is the element count, and it must match the addElement calls below and the indices
     * used in serialize and deserialize.
     */
    public static final PluginGeneratedSerialDescriptor     descriptor  = new PluginGeneratedSerialDescriptor("com.drabevik.cs.Coordinate", INSTANCE, 2);

    static{
        // false marks each element as not optional.
        descriptor.addElement("csid", false);
        descriptor.addElement("c", false);
    }

    @Override
    public final KSerializer[] childSerializers()
    {
        // Entries follow the field order: the CsGuid serializer for index 0, then the double array
        // serializer for the values at index 1.
        return new KSerializer[]{CsGuidSerializer.INSTANCE, DoubleArraySerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(final Decoder decoder)
    {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        final CompositeDecoder c          = decoder.beginStructure(descriptor);
        // The result of decodeSequentially is not used, and the loop below always asks the decoder
        // for element indices.
        c.decodeSequentially();
        Object      coordinates = null;
        CsGuid       csGuid     = null;
        boolean     decoding    = true;
        int         index;
        int         flags       = 0;
        while(decoding)
        {
            switch(index=c.decodeElementIndex(descriptor))
            {
                // Each decoded element sets its bit in flags: csid sets 1 and c sets 2. If only
                // csid arrives, flags is 1, and 1 & 3 is not 3, so the Coordinate constructor
                // throws a missing field exception. When an element repeats, the value decoded
                // before it is passed in as the previous value.
                case 0:     csGuid      = (CsGuid)  c.decodeSerializableElement(descriptor, index, CsGuidSerializer.INSTANCE, csGuid);      flags |= 1<<index;  break;
                case 1:     coordinates = c.decodeSerializableElement(descriptor, index, DoubleArraySerializer.INSTANCE, coordinates);                           flags |= 1<<index;  break;
                case CompositeDecoder.DECODE_DONE:    decoding   = false;   break;
                // An index other than 0, 1 or DECODE_DONE names an element that the descriptor
                // does not define.
                default:    throw new UnknownFieldException(index);
            }
        }
        c.endStructure(descriptor);
        return new Coordinate(flags, csGuid, (double[])coordinates);
    }


    @Override
    public final SerialDescriptor getDescriptor()
    {
        return descriptor;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object obj)
    {
        final Coordinate value = (Coordinate) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");

        CompositeEncoder s   = encoder.beginStructure(descriptor);
        Intrinsics.checkNotNullParameter(s, "output");
        Intrinsics.checkNotNullParameter(descriptor, "serialDesc");

        // Elements are written in descriptor order: the system first, then the whole values array,
        // epoch included.
        s.encodeSerializableElement(descriptor, 0, CsGuidSerializer.INSTANCE, value.system);
        s.encodeSerializableElement(descriptor, 1, DoubleArraySerializer.INSTANCE, value.values);
        s.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers()
    {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
