package coordinates;

import z4.g1;
import z4.j0_2;
import z4.z_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serialisation and de-serialisation of Coordinate values.
 */
final public class CoordinateSerializer implements j0_2
{

    public static final CoordinateSerializer INSTANCE = new CoordinateSerializer();
    public static final g1     descriptor  = new g1("com.drabevik.cs.Coordinate", INSTANCE, 2);

    static{
        // Registration order fixes the indices: "csid" is 0 and "c" is 1, matching the decoder
        // cases and the encoder calls.
        descriptor.m("csid", false);
        descriptor.m("c", false);
    }

    @Override
    public final w4.b_2[] c()
    {
        // Entries follow the field order: the CsGuid serializer for index 0, then the entry used
        // for the values array at index 1.
        return new w4.b_2[]{CsGuidSerializer.INSTANCE, z_2.c};
    }

    @Override
    public final Object b(final y4.c_2 decoder)
    {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        final g1 descriptor     = CoordinateSerializer.descriptor; // alias
        final y4.a_2 c          = decoder.b(descriptor);
        c.x();
        Object      coordinates = null;
        CsGuid       csGuid     = null;
        boolean     decoding    = true;
        int         index;
        int         flags       = 0;
        // Each field read sets its bit in flags; the Coordinate constructor requires both bits, a
        // mask of 3.
        while(decoding)
        {
            switch(index=c.r(descriptor))
            {
                case 0:     csGuid      = (CsGuid)  c.g(descriptor, index, CsGuidSerializer.INSTANCE, csGuid);      flags |= 1<<index;  break;
                case 1:     coordinates = c.g(descriptor, index, z_2.c, coordinates);                           flags |= 1<<index;  break;
                case -1:    decoding   = false;   break;
                default:    throw new w4.j_2(index);
            }
        }
        c.a(descriptor);
        // The decoded values are cast to double[] and stored as they are, without any length
        // check.
        return new Coordinate(flags, csGuid, (double[])coordinates);
    }


    @Override
    public final x4.g_2 d()
    {
        return descriptor;
    }

    @Override
    public final void e(final y4.d_2 encoder, final Object obj)
    {
        final Coordinate value = (Coordinate) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        final g1 descriptor = CoordinateSerializer.descriptor; // alias

        y4.b_2 s   = encoder.b(descriptor);
        Intrinsics.checkNotNullParameter(s, "output");
        Intrinsics.checkNotNullParameter(descriptor, "serialDesc");

        // These are the property values of the object member definitions.
        i5.d_2 output = (i5.d_2) s;
        // Written in the index order the decoder expects: the system at 0, then the values array
        // at 1.
        output.z(descriptor, 0, CsGuidSerializer.INSTANCE, value.system);
        output.z(descriptor, 1, z_2.c, value.values);
        s.a(descriptor);
    }

    @Override
    public final void a()
    {
    }
}
