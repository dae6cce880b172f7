/*
 * Converts Fix to and from a ten-element structure for kotlinx.serialization. Reading asks the
 * decoder for element indexes until it signals the end, decodes each element into a local and sets
 * its bit in a mask, then hands values and mask to Fix's deserialization constructor, which fills
 * in defaults for clear bits. Writing emits elements in index order but skips any whose value
 * equals its default, unless the encoder asks for defaults. One static descriptor, built once,
 * serves both directions.
 */
package app.rtk;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Field indexes 0 to 9 must agree everywhere: the descriptor order, childSerializers(), the decode
 * switch, the seen bits and the Fix constructor.
 */
public final class FixSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block, so it is already set when the descriptor is built with it.
     */
    public static final FixSerializer INSTANCE = new FixSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The serial name given here is fixed independently of this class's Java name, and 10 is
        // the element count, which must equal the addElement calls below.
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.drabevik.communication.BasePosition.Fix", INSTANCE, 10);
        // true marks the element optional, so input may leave any element out.
        serialDesc.addElement("latitudeARP", true);
        serialDesc.addElement("longitudeARP", true);
        serialDesc.addElement("altitudeARP", true);
        serialDesc.addElement("latitudeAPC", true);
        serialDesc.addElement("longitudeAPC", true);
        serialDesc.addElement("altitudeAPC", true);
        serialDesc.addElement("antennaID", true);
        serialDesc.addElement("antennaSetup", true);
        serialDesc.addElement("antennaHeightARP", true);
        serialDesc.addElement("antennaHeightAPC", true);
        descriptor = serialDesc;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // Fix has no type parameters.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor serialDesc = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        // The result is ignored; the loop below accepts elements in any order, missing or
        // repeated, with a repeat overwriting the earlier value.
        input.decodeSequentially();
        // Bit i is set once element i is decoded; input holding only antennaSetup ends with seen =
        // 0x80.
        int seen = 0;
        String antennaID = null;
        String antennaSetup = null;
        // Values whose bit stays clear are replaced by Fix's defaults, so these zeros and nulls
        // never reach the object.
        double latitudeARP = 0.0;
        double longitudeARP = 0.0;
        double altitudeARP = 0.0;
        double latitudeAPC = 0.0;
        double longitudeAPC = 0.0;
        double altitudeAPC = 0.0;
        double antennaHeightARP = 0.0;
        double antennaHeightAPC = 0.0;
        boolean reading = true;
        while (reading) {
            int index = input.decodeElementIndex(serialDesc);
            switch (index) {
                // -1 is the decoder's end-of-structure signal.
                case -1:
                    reading = false;
                    break;
                case 0:
                    latitudeARP = input.decodeDoubleElement(serialDesc, 0);
                    seen |= 1;
                    break;
                case 1:
                    longitudeARP = input.decodeDoubleElement(serialDesc, 1);
                    seen |= 2;
                    break;
                case 2:
                    altitudeARP = input.decodeDoubleElement(serialDesc, 2);
                    seen |= 4;
                    break;
                case 3:
                    latitudeAPC = input.decodeDoubleElement(serialDesc, 3);
                    seen |= 8;
                    break;
                case 4:
                    longitudeAPC = input.decodeDoubleElement(serialDesc, 4);
                    seen |= 0x10;
                    break;
                case 5:
                    altitudeAPC = input.decodeDoubleElement(serialDesc, 5);
                    seen |= 0x20;
                    break;
                case 6:
                    antennaID = input.decodeStringElement(serialDesc, 6);
                    seen |= 0x40;
                    break;
                case 7:
                    antennaSetup = input.decodeStringElement(serialDesc, 7);
                    seen |= 0x80;
                    break;
                case 8:
                    antennaHeightARP = input.decodeDoubleElement(serialDesc, 8);
                    seen |= 0x100;
                    break;
                case 9:
                    antennaHeightAPC = input.decodeDoubleElement(serialDesc, 9);
                    seen |= 0x200;
                    break;
                // Any index outside 0 to 9 aborts decoding.
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(serialDesc);
        // The mask goes along so the constructor can tell which fields were actually decoded.
        return new Fix(seen, latitudeARP, longitudeARP, altitudeARP, latitudeAPC, longitudeAPC, altitudeAPC,
                antennaID, antennaSetup, antennaHeightARP, antennaHeightAPC);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Element serializers in index order: doubles throughout except the two antenna strings at
        // 6 and 7.
        KSerializer[] serializers = new KSerializer[10];
        DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
        serializers[0] = doubleSerializer;
        serializers[1] = doubleSerializer;
        serializers[2] = doubleSerializer;
        serializers[3] = doubleSerializer;
        serializers[4] = doubleSerializer;
        serializers[5] = doubleSerializer;
        serializers[6] = StringSerializer.INSTANCE;
        serializers[7] = StringSerializer.INSTANCE;
        serializers[8] = doubleSerializer;
        serializers[9] = doubleSerializer;
        return serializers;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // A non-Fix value throws ClassCastException here, before the null checks run.
        Fix fix = (Fix) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(fix, "value");
        PluginGeneratedSerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
        // fields still at their default value are skipped unless the output asks for defaults
        if (output.shouldEncodeElementDefault(serialDesc, 0) || Double.compare(fix.latitudeARP, 0.0) != 0) {
            // Double.compare treats -0.0 as differing from the 0.0 default, so a negative zero is
            // written.
            output.encodeDoubleElement(serialDesc, 0, fix.latitudeARP);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || Double.compare(fix.longitudeARP, 0.0) != 0) {
            output.encodeDoubleElement(serialDesc, 1, fix.longitudeARP);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || Double.compare(fix.altitudeARP, 0.0) != 0) {
            output.encodeDoubleElement(serialDesc, 2, fix.altitudeARP);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || Double.compare(fix.latitudeAPC, 0.0) != 0) {
            output.encodeDoubleElement(serialDesc, 3, fix.latitudeAPC);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || Double.compare(fix.longitudeAPC, 0.0) != 0) {
            output.encodeDoubleElement(serialDesc, 4, fix.longitudeAPC);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || Double.compare(fix.altitudeAPC, 0.0) != 0) {
            output.encodeDoubleElement(serialDesc, 5, fix.altitudeAPC);
        }
        // The comparison is exact, internal spacing included, and must use the same default as
        // Fix.
        if (output.shouldEncodeElementDefault(serialDesc, 6) || !Intrinsics.areEqual(fix.antennaID, "JAVTRIUMPH_3A   NONE")) {
            output.encodeStringElement(serialDesc, 6, fix.antennaID);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || !Intrinsics.areEqual(fix.antennaSetup, "0")) {
            output.encodeStringElement(serialDesc, 7, fix.antennaSetup);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 8) || Double.compare(fix.antennaHeightARP, 0.0) != 0) {
            output.encodeDoubleElement(serialDesc, 8, fix.antennaHeightARP);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 9) || Double.compare(fix.antennaHeightAPC, 0.0) != 0) {
            output.encodeDoubleElement(serialDesc, 9, fix.antennaHeightAPC);
        }
        // Runs even when every element was skipped, leaving an empty structure; decoding that
        // yields a default Fix.
        output.endStructure(serialDesc);
    }
}
