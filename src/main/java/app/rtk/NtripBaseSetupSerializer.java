package app.rtk;

import z4.s1_2;

/**
 * Element indices 0 to 9 are fixed by the order of the m calls in the static block. The encoder,
 * the decoder and c() must all keep that same numbering.
 */
public final class NtripBaseSetupSerializer implements z4.j0_2 {
    public static final NtripBaseSetupSerializer instance;
    public static final z4.g1 descriptor;

    @Override
    public final void a() {
    }

    @Override
    public final w4.b_2[] c() {
        // There is one element serializer per index, in order. Entry 0 covers id and entry 9
        // covers baseCorrections.
        return new w4.b_2[]{b4.s_2.F(z4.q0_2.a), s1_2.a, s1_2.a, s1_2.a, s1_2.a, s1_2.a, s1_2.a, s1_2.a, z4.q0_2.a, a4.b_2.y("com.drabevik.communication.BaseCorrections", BaseCorrections.values())};
    }

    @Override
    public final x4.g_2 d() {
        return descriptor;
    }

    // Elements still holding their default value are skipped unless the format asks for them.
    @Override
    public final void e(y4.d_2 encoder, Object value) {
        b4.s_2.k("encoder", encoder);
        b4.s_2.k("value", (NtripBaseSetup) value);
        z4.g1 desc = descriptor;
        y4.b_2 output = encoder.b(desc);
        NtripBaseSetupCompanion ntripBaseSetupCompanion = NtripBaseSetup.Companion;
        b4.s_2.k("output", output);
        b4.s_2.k("serialDesc", desc);
        // The parent writes element 0 (id), so the writes below start at index 1.
        BaseRoverSetup.write$Self((BaseRoverSetup) value, output, desc);
        i5.d_2 elementEncoder = (i5.d_2) output;
        // profileName is required, so it is always written, even when empty.
        elementEncoder.A(desc, 1, ((NtripBaseSetup) value).profileName);
        // Every skip value below must equal the default the seenMask constructor restores.
        // Otherwise a skipped field would come back with a different value. For strings that
        // default is "".
        if (output.h(desc) || !b4.s_2.f(((NtripBaseSetup) value).address, "")) {
            elementEncoder.A(desc, 2, ((NtripBaseSetup) value).address);
        }
        if (output.h(desc) || !b4.s_2.f(((NtripBaseSetup) value).port, "")) {
            elementEncoder.A(desc, 3, ((NtripBaseSetup) value).port);
        }
        if (output.h(desc) || !b4.s_2.f(((NtripBaseSetup) value).mountPoint, "")) {
            elementEncoder.A(desc, 4, ((NtripBaseSetup) value).mountPoint);
        }
        if (output.h(desc) || !b4.s_2.f(((NtripBaseSetup) value).username, "")) {
            elementEncoder.A(desc, 5, ((NtripBaseSetup) value).username);
        }
        if (output.h(desc) || !b4.s_2.f(((NtripBaseSetup) value).password, "")) {
            elementEncoder.A(desc, 6, ((NtripBaseSetup) value).password);
        }
        if (output.h(desc) || !b4.s_2.f(((NtripBaseSetup) value).host, "")) {
            elementEncoder.A(desc, 7, ((NtripBaseSetup) value).host);
        }
        // protocolVersion is skipped only when it equals 1, its decode default.
        if (output.h(desc) || ((NtripBaseSetup) value).protocolVersion != 1) {
            elementEncoder.y(8, ((NtripBaseSetup) value).protocolVersion, desc);
        }
        // baseCorrections is skipped only when it is RTCM3_MSM3, its decode default.
        if ((!output.h(desc) && ((NtripBaseSetup) value).baseCorrections == BaseCorrections.RTCM3_MSM3) ? false : true) {
            elementEncoder.z(desc, 9, a4.b_2.y("com.drabevik.communication.BaseCorrections", BaseCorrections.values()), ((NtripBaseSetup) value).baseCorrections);
        }
        output.a(desc);
    }

    // Each bit of seenMask records which element was present in the input.
    @Override
    public final Object b(y4.c_2 decoder) {
        int elementIndex;
        b4.s_2.k("decoder", decoder);
        z4.g1 desc = descriptor;
        y4.a_2 input = decoder.b(desc);
        input.x();
        Object id = null;
        Object corrections = null;
        String profileName = null;
        String address = null;
        String port = null;
        String mountPoint = null;
        String username = null;
        String password = null;
        String host = null;
        int seenMask = 0;
        int protocolVersion = 0;
        boolean decoding = true;
        // A repeated element overwrites the earlier value. An index outside -1 to 9 throws w4.j_2.
        while (true) {
            if (decoding) {
                // An index of -1 ends the loop. Elements that were never read stay null or 0, and
                // their seenMask bit stays clear.
                elementIndex = input.r(desc);
                switch (elementIndex) {
                    case -1:
                        decoding = false;
                        continue;
                    case 0:
                        // The bit for element i is 1 << i. For example, index 0 sets 1 and index 9
                        // sets 512.
                        id = input.q(desc, id);
                        seenMask |= 1;
                        continue;
                    case 1:
                        profileName = input.y(desc, 1);
                        seenMask |= 2;
                        continue;
                    case 2:
                        address = input.y(desc, 2);
                        seenMask |= 4;
                        continue;
                    case 3:
                        port = input.y(desc, 3);
                        seenMask |= 8;
                        continue;
                    case 4:
                        mountPoint = input.y(desc, 4);
                        seenMask |= 16;
                        continue;
                    case 5:
                        username = input.y(desc, 5);
                        seenMask |= 32;
                        continue;
                    case 6:
                        password = input.y(desc, 6);
                        seenMask |= 64;
                        continue;
                    case 7:
                        host = input.y(desc, 7);
                        seenMask |= 128;
                        continue;
                    case 8:
                        protocolVersion = input.e(desc, 8);
                        seenMask |= 256;
                        continue;
                    case 9:
                        corrections = input.g(desc, 9, a4.b_2.y("com.drabevik.communication.BaseCorrections", BaseCorrections.values()), corrections);
                        seenMask |= 512;
                        continue;
                    default:
                        throw new w4.j_2(elementIndex);
                }
            } else {
                input.a(desc);
                // The constructor replaces each element whose bit is clear with its default. It
                // rejects input whose profileName bit (2) is clear.
                return new NtripBaseSetup(seenMask, (Integer) id, profileName, address, port, mountPoint, username, password, host, protocolVersion, (BaseCorrections) corrections);
            }
        }
    }

    static {
        NtripBaseSetupSerializer serializer = new NtripBaseSetupSerializer();
        instance = serializer;
        // The element count of 10 must cover indices 0 to 9. Only profileName is registered with
        // false, matching the constructor that requires its bit.
        z4.g1 desc = new z4.g1("com.drabevik.communication.BaseRoverSetup.NtripBaseSetup", serializer, 10);
        desc.m("id", true);
        desc.m("profileName", false);
        desc.m("address", true);
        desc.m("port", true);
        desc.m("mountPoint", true);
        desc.m("username", true);
        desc.m("password", true);
        desc.m("host", true);
        desc.m("protocolVersion", true);
        desc.m("baseCorrections", true);
        descriptor = desc;
    }
}
