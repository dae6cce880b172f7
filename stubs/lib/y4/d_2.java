package y4;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

/** Stand-in: kotlinx Encoder under its shrunk name, handing on to a real one: b is beginStructure. */
public final class d_2 {
    public final Encoder encoder;

    public d_2(Encoder encoder) {
        this.encoder = encoder;
    }

    public final b_2 b(SerialDescriptor descriptor) {
        return new i5.d_2(encoder.beginStructure(descriptor));
    }
}
