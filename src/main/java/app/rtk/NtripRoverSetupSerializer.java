/*
 * Converts NtripRoverSetup to and from kotlinx.serialization formats through one static instance
 * and an 11-element descriptor, both built in the static block. serialize lets
 * BaseRoverSetup.write$Self run first, always writes profileName, and writes each other element
 * only when it differs from the value it is compared against or the format asks for defaults.
 * deserialize collects elements in any order into locals and a seenMask, and passes all of them to
 * NtripRoverSetup's mask constructor.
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
 * Element indices 0 to 10 are fixed by the order of the addElement calls in the static block. Unlike the
 * base layout, gga sits at 7, so host, protocolVersion and the corrections move up to 8, 9 and 10.
 */
public final class NtripRoverSetupSerializer implements GeneratedSerializer {
    /**
     * Assigned in the static block before the descriptor is built, because the descriptor
     * constructor takes this instance.
     */
    public static final NtripRoverSetupSerializer instance;
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // The type has no type parameters, so the array is empty.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Entry i serves element i: a nullable Int for id at 0, Strings at 1 to 6, an Int for gga
        // at 7, a String for host at 8, an Int for protocolVersion at 9 and the RoverCorrections
        // enum at 10; the order must follow the addElement calls.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, EnumsKt.createSimpleEnumSerializer("com.drabevik.communication.RoverCorrections", RoverCorrections.values())};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    // Elements still holding their default value are skipped unless the format asks for them.
    @Override
    public final void serialize(Encoder encoder, Object value) {
        NtripRoverSetup setup = (NtripRoverSetup) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(setup, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(desc, "serialDesc");
        // Nothing in this method writes index 0 (id); the superclass helper runs first with the
        // same output and descriptor.
        BaseRoverSetup.write$Self(setup, output, desc);
        // Written every time, matching addElement("profileName", false).
        output.encodeStringElement(desc, 1, setup.profileName);
        // The comparison values here (empty strings, gga 0, protocolVersion 1, RTCM3) must equal
        // the values NtripRoverSetup takes for absent elements, otherwise a value left out on
        // writing would come back different.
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
        // Example: when defaults are not encoded, a gga of 0 is left out, while a gga of 5 is
        // written as an Int at index 7.
        if (output.shouldEncodeElementDefault(desc, 7) || setup.gga != 0) {
            output.encodeIntElement(desc, 7, setup.gga);
        }
        if (output.shouldEncodeElementDefault(desc, 8) || !Intrinsics.areEqual(setup.host, "")) {
            output.encodeStringElement(desc, 8, setup.host);
        }
        if (output.shouldEncodeElementDefault(desc, 9) || setup.protocolVersion != 1) {
            output.encodeIntElement(desc, 9, setup.protocolVersion);
        }
        if (output.shouldEncodeElementDefault(desc, 10) || setup.roverCorrections != RoverCorrections.RTCM3) {
            // The enum serializer is rebuilt here on each call, as in childSerializers.
            output.encodeSerializableElement(desc, 10, EnumsKt.createSimpleEnumSerializer("com.drabevik.communication.RoverCorrections", RoverCorrections.values()), setup.roverCorrections);
        }
        output.endStructure(desc);
    }

    // Each bit of seenMask records which element was present in the input.
    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Its return value is not used; elements are always fetched one at a time through
        // decodeElementIndex.
        input.decodeSequentially();
        String profileName = null;
        String address = null;
        String port = null;
        String mountPoint = null;
        String username = null;
        String password = null;
        String host = null;
        Object corrections = null;
        Object id = null;
        // With gga at 7, the bits shift from the base layout: gga 128, host 256, protocolVersion
        // 512, corrections 1024. Example: input with profileName, gga and host gives 2|128|256 =
        // 386.
        int seenMask = 0;
        // gga and protocolVersion start at 0 only as placeholders until their elements are read.
        int gga = 0;
        int protocolVersion = 0;
        boolean decoding = true;
        // A repeated element overwrites the earlier value. An index outside -1 to 10 throws
        // UnknownFieldException.
        while (decoding) {
            int elementIndex = input.decodeElementIndex(desc);
            switch (elementIndex) {
                case -1:
                    // -1 is CompositeDecoder.DECODE_DONE; clearing decoding makes the while
                    // condition end the loop.
                    decoding = false;
                    continue;
                case 0:
                    // The previous id goes in as the old value, as the library method takes one.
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
                    gga = input.decodeIntElement(desc, 7);
                    seenMask |= 128;
                    continue;
                case 8:
                    host = input.decodeStringElement(desc, 8);
                    seenMask |= 256;
                    continue;
                case 9:
                    protocolVersion = input.decodeIntElement(desc, 9);
                    seenMask |= 512;
                    continue;
                case 10:
                    corrections = input.decodeSerializableElement(desc, 10, EnumsKt.createSimpleEnumSerializer("com.drabevik.communication.RoverCorrections", RoverCorrections.values()), corrections);
                    seenMask |= 1024;
                    continue;
                default:
                    throw new UnknownFieldException(elementIndex);
            }
        }
        // endStructure runs before the object is built, so any exception from the constructor
        // arises after the decoder has finished this structure.
        input.endStructure(desc);
        return new NtripRoverSetup(seenMask, (Integer) id, profileName, address, port, mountPoint, username, password, gga, host, protocolVersion, (RoverCorrections) corrections);
    }

    static {
        NtripRoverSetupSerializer serializer = new NtripRoverSetupSerializer();
        instance = serializer;
        // Polymorphic formats record this serial name to tell subclasses apart; 11 is the element
        // count and must match the addElement calls below.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.drabevik.communication.BaseRoverSetup.NtripRoverSetup", serializer, 11);
        desc.addElement("id", true);
        // Only profileName is marked required; every other element is optional.
        desc.addElement("profileName", false);
        desc.addElement("address", true);
        desc.addElement("port", true);
        desc.addElement("mountPoint", true);
        desc.addElement("username", true);
        desc.addElement("password", true);
        // gga is inserted at 7, which pushes host, protocolVersion and roverCorrections one index
        // past their base-layout positions.
        desc.addElement("gga", true);
        desc.addElement("host", true);
        desc.addElement("protocolVersion", true);
        desc.addElement("roverCorrections", true);
        descriptor = desc;
    }
}
