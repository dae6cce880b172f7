/*
 * Turns RadioSetup into structured elements and back with kotlinx.serialization. serialize writes
 * id through BaseRoverSetup.write$Self, then always writes profileName and frequency. It writes
 * power and corrections only when they differ from their defaults or the output asks for defaults.
 * deserialize reads elements in any order into locals and marks each one in seenMask. It then
 * hands both to RadioSetup's decoding constructor, which applies defaults and the required-field
 * checks.
 */
package app.rtk;

import kotlin.jvm.internal.Intrinsics;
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
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class RadioSetupSerializer implements GeneratedSerializer {
    /**
     * Single shared instance, also passed to the descriptor it describes.
     */
    public static final RadioSetupSerializer INSTANCE = new RadioSetupSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The element indices fixed here set the decoding seenMask bit (1 << index) and the write
        // order in serialize. Only profileName and frequency_mhz are marked false, and they are the two
        // fields RadioSetup requires.
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.drabevik.communication.BaseRoverSetup.RadioSetup", INSTANCE, 5);
        serialDesc.addElement("id", true);
        serialDesc.addElement("profileName", false);
        serialDesc.addElement("frequency_mhz", false);
        serialDesc.addElement("power", true);
        serialDesc.addElement("baseCorrections", true);
        descriptor = serialDesc;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // RadioSetup has no type parameters, so the array is empty.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Positions must match the descriptor's element indices: nullable Int for id, then String
        // and Double, then the two enum serializers.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), StringSerializer.INSTANCE, DoubleSerializer.INSTANCE, PowerLevel.Companion.serializer(),
                EnumsKt.createSimpleEnumSerializer("com.drabevik.communication.BaseCorrections", BaseCorrections.values())};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        RadioSetup radioSetup = (RadioSetup)value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(radioSetup, "value");
        PluginGeneratedSerialDescriptor serialDesc = descriptor;
        // Every element write below goes through this composite encoder, and endStructure closes
        // it at the end.
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
        BaseRoverSetup.write$Self(radioSetup, output, serialDesc);
        output.encodeStringElement(serialDesc, 1, radioSetup.profileName);
        output.encodeDoubleElement(serialDesc, 2, radioSetup.frequencyMhz);
        boolean encodePower = output.shouldEncodeElementDefault(serialDesc, 3);
        PowerLevel power = radioSetup.power;
        // Defaults are only written when the output asks for them
        if (encodePower || power != PowerLevel.Normal) {
            output.encodeSerializableElement(serialDesc, 3, PowerLevel.Companion.serializer(), power);
        }
        boolean encodeCorrections = output.shouldEncodeElementDefault(serialDesc, 4);
        BaseCorrections baseCorrections = radioSetup.baseCorrections;
        // Same rule for corrections: an RTCM3_MSM3 value is left out unless the encoder requests
        // defaults, and decoding restores it from the unset seenMask bit.
        if (encodeCorrections || baseCorrections != BaseCorrections.RTCM3_MSM3) {
            // A fresh enum serializer is built on each call, under the same serial name used in
            // childSerializers and deserialize.
            output.encodeSerializableElement(serialDesc, 4, EnumsKt.createSimpleEnumSerializer("com.drabevik.communication.BaseCorrections", BaseCorrections.values()), baseCorrections);
        }
        output.endStructure(serialDesc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor serialDesc = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        input.decodeSequentially();
        // Locals start as null or 0.0 and only matter where their seenMask bit ends up set.
        Object id = null;
        boolean reading = true;
        int seenMask = 0;
        String profileName = null;
        double frequencyMhz = 0.0;
        Object power = null;
        Object baseCorrections = null;
        while (reading) {
            int elementIndex = input.decodeElementIndex(serialDesc);
            // -1 is the decoder's end-of-structure marker and stops the loop.
            if (elementIndex == -1) {
                reading = false;
            } else if (elementIndex == 0) {
                // The previous value is passed along, so a repeated element is decoded with it as
                // the old value.
                id = input.decodeNullableSerializableElement(serialDesc, 0, IntSerializer.INSTANCE, id);
                seenMask |= 1;
            } else if (elementIndex == 1) {
                profileName = input.decodeStringElement(serialDesc, 1);
                seenMask |= 2;
            } else if (elementIndex == 2) {
                frequencyMhz = input.decodeDoubleElement(serialDesc, 2);
                seenMask |= 4;
            } else if (elementIndex == 3) {
                power = input.decodeSerializableElement(serialDesc, 3, PowerLevel.Companion.serializer(), power);
                seenMask |= 8;
            } else if (elementIndex == 4) {
                baseCorrections = input.decodeSerializableElement(serialDesc, 4, EnumsKt.createSimpleEnumSerializer("com.drabevik.communication.BaseCorrections", BaseCorrections.values()), baseCorrections);
                seenMask |= 16;
            } else {
                // Any index outside 0 to 4 aborts decoding with UnknownFieldException.
                throw new UnknownFieldException(elementIndex);
            }
        }
        input.endStructure(serialDesc);
        // For input holding only profileName and frequency, seenMask is 6, so id stays null, power
        // becomes Normal and corrections become RTCM3_MSM3; without frequency, seenMask is 2 and
        // the constructor throws.
        return new RadioSetup(seenMask, (Integer)id, profileName, frequencyMhz, (PowerLevel)power, (BaseCorrections)baseCorrections);
    }
}
