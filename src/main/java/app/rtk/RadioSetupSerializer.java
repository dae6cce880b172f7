package app.rtk;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class RadioSetupSerializer implements GeneratedSerializer {
    public static final RadioSetupSerializer INSTANCE = new RadioSetupSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The element indices fixed here set the decoding seenMask bit (1 << index) and the write
        // order in e. Only profileName and frequency_mhz are marked false, and they are the two
        // fields RadioSetup requires.
        PluginGeneratedSerialDescriptor g12 = new PluginGeneratedSerialDescriptor("com.drabevik.communication.BaseRoverSetup.RadioSetup", INSTANCE, 5);
        g12.addElement("id", true);
        g12.addElement("profileName", false);
        g12.addElement("frequency_mhz", false);
        g12.addElement("power", true);
        g12.addElement("baseCorrections", true);
        descriptor = g12;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() { return new KSerializer[0];
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), StringSerializer.INSTANCE, DoubleSerializer.INSTANCE, PowerLevel.Companion.serializer(),
                EnumsKt.createSimpleEnumSerializer("com.drabevik.communication.BaseCorrections", BaseCorrections.values())};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        RadioSetup radioSetup = (RadioSetup)object;
        b4.s_2.k("encoder", encoder);
        b4.s_2.k("value", radioSetup);
        PluginGeneratedSerialDescriptor g1Var = descriptor;
        CompositeEncoder output = encoder.beginStructure(g1Var);
        RadioSetupCompanion companion = RadioSetup.Companion;
        b4.s_2.k("output", output);
        b4.s_2.k("serialDesc", g1Var);
        // The id at element 0 is written first through the shared base writer, before elements 1
        // to 4 of this class.
        BaseRoverSetup.write$Self(radioSetup, output, g1Var);
        CompositeEncoder d2 = output;
        d2.encodeStringElement(g1Var, 1, radioSetup.profileName);
        d2.encodeDoubleElement(g1Var, 2, radioSetup.frequencyMhz);
        boolean encodePower = output.shouldEncodeElementDefault(g1Var, 3);
        PowerLevel power = radioSetup.power;
        // Defaults are only written when the output asks for them
        if (encodePower || power != PowerLevel.Normal) {
            d2.encodeSerializableElement(g1Var, 3, PowerLevel.Companion.serializer(), power);
        }
        boolean encodeCorrections = output.shouldEncodeElementDefault(g1Var, 4);
        BaseCorrections baseCorrections = radioSetup.baseCorrections;
        // baseCorrections follows the same rule, with RTCM3_MSM3 as the default that is left out.
        if (encodeCorrections || baseCorrections != BaseCorrections.RTCM3_MSM3) {
            d2.encodeSerializableElement(g1Var, 4, EnumsKt.createSimpleEnumSerializer("com.drabevik.communication.BaseCorrections", BaseCorrections.values()), baseCorrections);
        }
        output.endStructure(g1Var);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        b4.s_2.k("decoder", decoder);
        PluginGeneratedSerialDescriptor g1Var = descriptor;
        CompositeDecoder input = decoder.beginStructure(g1Var);
        input.decodeSequentially();
        Object id = null;
        boolean reading = true;
        int seenMask = 0;
        String profileName = null;
        double value = 0.0;
        Object power = null;
        Object baseCorrections = null;
        while (reading) {
            int elementIndex = input.decodeElementIndex(g1Var);
            // -1 ends the loop. Any index above 4 ends decoding with an exception.
            if (elementIndex == -1) {
                reading = false;
            } else if (elementIndex == 0) {
                IntSerializer intSerializer = IntSerializer.INSTANCE;
                id = input.decodeNullableSerializableElement(g1Var, 0, IntSerializer.INSTANCE, id);
                // Each branch sets bit 1 << index. For example, power at index 3 sets 8.
                seenMask |= 1;
            } else if (elementIndex == 1) {
                profileName = input.decodeStringElement(g1Var, 1);
                seenMask |= 2;
            } else if (elementIndex == 2) {
                value = input.decodeDoubleElement(g1Var, 2);
                seenMask |= 4;
            } else if (elementIndex == 3) {
                power = input.decodeSerializableElement(g1Var, 3, PowerLevel.Companion.serializer(), power);
                seenMask |= 8;
            } else if (elementIndex == 4) {
                baseCorrections = input.decodeSerializableElement(g1Var, 4, EnumsKt.createSimpleEnumSerializer("com.drabevik.communication.BaseCorrections", BaseCorrections.values()), baseCorrections);
                seenMask |= 16;
            } else {
                throw new UnknownFieldException(elementIndex);
            }
        }
        // The input is finished before construction, so a missing required field is reported by
        // the RadioSetup constructor only after all elements have been read.
        input.endStructure(g1Var);
        return new RadioSetup(seenMask, (Integer)id, profileName, value, (PowerLevel)power, (BaseCorrections)baseCorrections);
    }
}
