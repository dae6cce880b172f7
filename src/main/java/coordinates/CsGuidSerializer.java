package coordinates;

import z4.g1;
import z4.j0_2;
import z4.s1_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serialisation and de-serialisation of CsGuid values.
 */
final public class CsGuidSerializer implements j0_2
{
    public static final CsGuidSerializer INSTANCE = new CsGuidSerializer();
    public static final g1 descriptor = new g1("com.drabevik.cs.CSGUID", INSTANCE, 1);

    static{
        // The only field, "guid", is registered here at index 0, which the decode and encode code
        // below both use.
        descriptor.m("guid", false);
    }

    @Override
    public final Object b(final y4.c_2 decoder)
    {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        final g1 descriptor     = CsGuidSerializer.descriptor; // alias
        final y4.a_2 c          = decoder.b(descriptor);
        c.x();
        String guid             = null;
        boolean decoding        = true;
        int index = 0, flags    = 0;
        // Reads field indices until -1. Index 0 stores the text and sets bit 0 of flags; any other
        // index throws.
        while(decoding)
        {
            switch(index=c.r(descriptor))
            {
                case 0:     guid = c.y(descriptor, index); flags |= 1<<index; break;
                case -1:    decoding = false;                   break;
                default:    throw new w4.j_2(index);
            }
        }
        c.a(descriptor);
        // The CsGuid(int, String) constructor does not build an instance unless bit 0 of flags is
        // set, so input without the guid field is rejected there.
        return new CsGuid(flags, guid);
    }

    @Override
    public final w4.b_2[] c()
    {
        return new w4.b_2[]{s1_2.a};
    }

    @Override
    public final x4.g_2 d()
    {
        return descriptor;
    }

    @Override
    public final void e(final y4.d_2 encoder, final Object obj)
    {
        final CsGuid value = (CsGuid) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        final g1 descriptor = CsGuidSerializer.descriptor; // alias

        y4.b_2 s   = encoder.b(descriptor);
        Intrinsics.checkNotNullParameter(s, "output");
        Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
        ((i5.d_2) s).A(descriptor, 0, value.guid);
        s.a(descriptor);
    }

    @Override
    public final void a()
    {

    }


}
