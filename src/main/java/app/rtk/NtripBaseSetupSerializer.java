/*
 * Converts NtripBaseSetup to and from any kotlinx.serialization format through one static instance
 * and a descriptor, both built in the static block. serialize lets BaseRoverSetup.write$Self run
 * first, always writes profileName, and writes each other element only when it differs from its
 * constructor default or the format asks for defaults. deserialize takes elements in whatever
 * order the decoder gives, records each one as a bit in a mask, and passes the values and the mask
 * to NtripBaseSetup's mask constructor, which fills the defaults and rejects input that lacks
 * profileName.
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
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Element indices 0 to 9 are fixed by the order of the addElement calls in the static block. The
 * encoder, the decoder and childSerializers() must all keep that same numbering.
 */
public final class NtripBaseSetupSerializer implements GeneratedSerializer {
    /**
     * Assigned in the static block before the descriptor is built, because the descriptor
     * constructor takes this instance.
     */
    public static final NtripBaseSetupSerializer instance;
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // The type has no type parameters, so the array is empty.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Entry i serves element i: a nullable Int for id at 0, Strings for 1 to 7, an Int for
        // protocolVersion at 8 and the enum at 9. The enum serializer is identified by its serial
        // name and the values() array, and a new one is built on each call.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, EnumsKt.createSimpleEnumSerializer("com.drabevik.communication.BaseCorrections", BaseCorrections.values())};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    // Elements still holding their default value are skipped unless the format asks for them.
    @Override
    public final void serialize(Encoder encoder, Object value) {
        NtripBaseSetup setup = (NtripBaseSetup) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(setup, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(desc, "serialDesc");
        // Nothing in this method writes index 0 (id); the superclass helper runs first with the
        // same output and descriptor.
        BaseRoverSetup.write$Self(setup, output, desc);
        // Written every time, matching addElement("profileName", false); every later element is
        // optional.
        output.encodeStringElement(desc, 1, setup.profileName);
        // Example: with address "" and a format that does not encode defaults, index 2 is skipped;
        // on reading, bit 4 stays clear and the mask constructor puts "" back.
        if (output.shouldEncodeElementDefault(desc, 2) || !Intrinsics.areEqual(setup.address, "")) {
            output.encodeStringElement(desc, 2, setup.address);
        }
        if (output.shouldEncodeElementDefault(desc, 3) || !Intrinsics.areEqual(setup.port, "")) {
            output.encodeStringElement(desc, 3, setup.port);
        }
        if (output.shouldEncodeElementDefault(desc, 4) || !Intrinsics.areEqual(setup.mountPoint, "")) {
            output.encodeStringElement(desc, 4, setup.mountPoint);
        }
        if (output.shouldEncodeElementDefault(desc, 5) || !Intrinsics.areEqual(setup.username, "")) {
            output.encodeStringElement(desc, 5, setup.username);
        }
        if (output.shouldEncodeElementDefault(desc, 6) || !Intrinsics.areEqual(setup.password, "")) {
            output.encodeStringElement(desc, 6, setup.password);
        }
        if (output.shouldEncodeElementDefault(desc, 7) || !Intrinsics.areEqual(setup.host, "")) {
            output.encodeStringElement(desc, 7, setup.host);
        }
        // A protocolVersion of 1 is omitted; reading restores 1 through the mask constructor, not
        // the 0 that the decoding local starts from.
        if (output.shouldEncodeElementDefault(desc, 8) || setup.protocolVersion != 1) {
            output.encodeIntElement(desc, 8, setup.protocolVersion);
        }
        if (output.shouldEncodeElementDefault(desc, 9) || setup.baseCorrections != BaseCorrections.RTCM3_MSM3) {
            // The enum serializer is rebuilt here on each call, as in childSerializers.
            output.encodeSerializableElement(desc, 9, EnumsKt.createSimpleEnumSerializer("com.drabevik.communication.BaseCorrections", BaseCorrections.values()), setup.baseCorrections);
        }
        // Must pair with the beginStructure call above for the encoder to finish this object.
        output.endStructure(desc);
    }

    // Each bit of seenMask records which element was present in the input.
    @Override
    public final Object deserialize(Decoder decoder) {
        int elementIndex;
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Its return value is not used; elements are always fetched one at a time through
        // decodeElementIndex.
        input.decodeSequentially();
        Object id = null;
        Object corrections = null;
        String profileName = null;
        String address = null;
        String port = null;
        String mountPoint = null;
        String username = null;
        String password = null;
        String host = null;
        // Element i sets bit 1<<i. Example: input with only profileName and port gives seenMask
        // 2|8 = 10, which passes the profileName check and leaves address, mountPoint, username,
        // password, host, protocolVersion and baseCorrections at their defaults.
        int seenMask = 0;
        // 0 is only a placeholder; the constructor ignores it unless bit 256 is set.
        int protocolVersion = 0;
        boolean decoding = true;
        // A repeated element overwrites the earlier value. An index outside -1 to 9 throws UnknownFieldException.
        while (true) {
            if (decoding) {
                elementIndex = input.decodeElementIndex(desc);
                switch (elementIndex) {
                    case -1:
                        // -1 is CompositeDecoder.DECODE_DONE: no elements remain, so the next pass
                        // takes the finishing branch.
                        decoding = false;
                        continue;
                    case 0:
                        // The previous id goes in as the old value, as the library method takes
                        // one.
                        id = input.decodeNullableSerializableElement(desc, 0, IntSerializer.INSTANCE, id);
                        seenMask |= 1;
                        continue;
                    case 1:
                        profileName = input.decodeStringElement(desc, 1);
                        seenMask |= 2;
                        continue;
                    case 2:
                        address = input.decodeStringElement(desc, 2);
                        seenMask |= 4;
                        continue;
                    case 3:
                        port = input.decodeStringElement(desc, 3);
                        seenMask |= 8;
                        continue;
                    case 4:
                        mountPoint = input.decodeStringElement(desc, 4);
                        seenMask |= 16;
                        continue;
                    case 5:
                        username = input.decodeStringElement(desc, 5);
                        seenMask |= 32;
                        continue;
                    case 6:
                        password = input.decodeStringElement(desc, 6);
                        seenMask |= 64;
                        continue;
                    case 7:
                        host = input.decodeStringElement(desc, 7);
                        seenMask |= 128;
                        continue;
                    case 8:
                        protocolVersion = input.decodeIntElement(desc, 8);
                        seenMask |= 256;
                        continue;
                    case 9:
                        corrections = input.decodeSerializableElement(desc, 9, EnumsKt.createSimpleEnumSerializer("com.drabevik.communication.BaseCorrections", BaseCorrections.values()), corrections);
                        seenMask |= 512;
                        continue;
                    default:
                        throw new UnknownFieldException(elementIndex);
                }
            } else {
                input.endStructure(desc);
                // The constructor, not this loop, rejects input lacking profileName, so
                // MissingFieldException arises after endStructure has already run. A null id stays
                // null through the Integer cast.
                return new NtripBaseSetup(seenMask, (Integer) id, profileName, address, port, mountPoint, username, password, host, protocolVersion, (BaseCorrections) corrections);
            }
        }
    }

    static {
        NtripBaseSetupSerializer serializer = new NtripBaseSetupSerializer();
        instance = serializer;
        // Polymorphic formats record this serial name to tell subclasses apart, so changing it
        // stops stored data from being read; 10 is the element count and must match the addElement
        // calls below.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.drabevik.communication.BaseRoverSetup.NtripBaseSetup", serializer, 10);
        // The boolean marks an element optional; only profileName is false, which is why the mask
        // constructor demands bit 2.
        desc.addElement("id", true);
        desc.addElement("profileName", false);
        desc.addElement("address", true);
        desc.addElement("port", true);
        desc.addElement("mountPoint", true);
        desc.addElement("username", true);
        desc.addElement("password", true);
        desc.addElement("host", true);
        desc.addElement("protocolVersion", true);
        desc.addElement("baseCorrections", true);
        descriptor = desc;
    }
}
