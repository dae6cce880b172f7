package z4;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * Stand-in: kotlinx GeneratedSerializer under its shrunk name. The real members hand on to the
 * shrunk ones: c childSerializers, d descriptor, e serialize, b deserialize (the real encoder and
 * decoder are wrapped in y4.d_2 / y4.c_2); a (typeParametersSerializers) has none.
 */
public interface j0_2 extends GeneratedSerializer, w4.b_2 {
    void a();

    Object b(y4.c_2 decoder);

    w4.b_2[] c();

    x4.g_2 d();

    void e(y4.d_2 encoder, Object value);

    @Override
    default KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    default KSerializer[] childSerializers() {
        return c();
    }

    @Override
    default SerialDescriptor getDescriptor() {
        return d();
    }

    @Override
    default void serialize(Encoder encoder, Object value) {
        e(new y4.d_2(encoder), value);
    }

    @Override
    default Object deserialize(Decoder decoder) {
        return b(new y4.c_2(decoder));
    }
}
