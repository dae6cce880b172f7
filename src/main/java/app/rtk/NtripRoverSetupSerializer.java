package app.rtk;

import z4.s1_2;

/**
 * Element indices 0 to 10 are fixed by the order of the m calls in the static block. Unlike the
 * base layout, gga sits at 7, so host, protocolVersion and the corrections move up to 8, 9 and 10.
 */
public final class NtripRoverSetupSerializer implements z4.j0_2 {
    public static final NtripRoverSetupSerializer instance;
    public static final z4.g1 descriptor;

    @Override
    public final void a() {
    }

    @Override
    public final w4.b_2[] c() {
        // There is one element serializer per index, in order. Entry 0 covers id, entry 7 gga as
        // an int, and entry 10 roverCorrections.
        return new w4.b_2[]{b4.s_2.F(z4.q0_2.a), s1_2.a, s1_2.a, s1_2.a, s1_2.a, s1_2.a, s1_2.a, z4.q0_2.a, s1_2.a, z4.q0_2.a, a4.b_2.y("com.drabevik.communication.RoverCorrections", RoverCorrections.values())};
    }

    @Override
    public final x4.g_2 d() {
        return descriptor;
    }

    // Elements still holding their default value are skipped unless the format asks for them.
    @Override
    public final void e(y4.d_2 encoder, Object value) {
        b4.s_2.k("encoder", encoder);
        b4.s_2.k("value", (NtripRoverSetup) value);
        z4.g1 desc = descriptor;
        y4.b_2 output = encoder.b(desc);
        NtripRoverSetupCompanion ntripRoverSetupCompanion = NtripRoverSetup.Companion;
        b4.s_2.k("output", output);
        b4.s_2.k("serialDesc", desc);
        // The parent writes element 0 (id), so the writes below start at index 1.
        BaseRoverSetup.write$Self((BaseRoverSetup) value, output, desc);
        i5.d_2 elementEncoder = (i5.d_2) output;
        // profileName is required, so it is always written, even when empty.
        elementEncoder.A(desc, 1, ((NtripRoverSetup) value).profileName);
        // Every skip value below must equal the default the seenMask constructor restores.
        // Otherwise a skipped field would come back with a different value. For strings that
        // default is "".
        if (output.h(desc) || !b4.s_2.f(((NtripRoverSetup) value).address, "")) {
            elementEncoder.A(desc, 2, ((NtripRoverSetup) value).address);
        }
        if (output.h(desc) || !b4.s_2.f(((NtripRoverSetup) value).port, "")) {
            elementEncoder.A(desc, 3, ((NtripRoverSetup) value).port);
        }
        if (output.h(desc) || !b4.s_2.f(((NtripRoverSetup) value).mountPoint, "")) {
            elementEncoder.A(desc, 4, ((NtripRoverSetup) value).mountPoint);
        }
        if (output.h(desc) || !b4.s_2.f(((NtripRoverSetup) value).username, "")) {
            elementEncoder.A(desc, 5, ((NtripRoverSetup) value).username);
        }
        if (output.h(desc) || !b4.s_2.f(((NtripRoverSetup) value).password, "")) {
            elementEncoder.A(desc, 6, ((NtripRoverSetup) value).password);
        }
        // gga is skipped only when it is 0.
        if (output.h(desc) || ((NtripRoverSetup) value).gga != 0) {
            elementEncoder.y(7, ((NtripRoverSetup) value).gga, desc);
        }
        if (output.h(desc) || !b4.s_2.f(((NtripRoverSetup) value).host, "")) {
            elementEncoder.A(desc, 8, ((NtripRoverSetup) value).host);
        }
        // protocolVersion is skipped only when it equals 1.
        if (output.h(desc) || ((NtripRoverSetup) value).protocolVersion != 1) {
            elementEncoder.y(9, ((NtripRoverSetup) value).protocolVersion, desc);
        }
        // roverCorrections is skipped only when it is RTCM3.
        if ((!output.h(desc) && ((NtripRoverSetup) value).roverCorrections == RoverCorrections.RTCM3) ? false : true) {
            elementEncoder.z(desc, 10, a4.b_2.y("com.drabevik.communication.RoverCorrections", RoverCorrections.values()), ((NtripRoverSetup) value).roverCorrections);
        }
        output.a(desc);
    }

    // Each bit of seenMask records which element was present in the input.
    @Override
    public final Object b(y4.c_2 decoder) {
        b4.s_2.k("decoder", decoder);
        z4.g1 desc = descriptor;
        y4.a_2 input = decoder.b(desc);
        input.x();
        String profileName = null;
        String address = null;
        String port = null;
        String mountPoint = null;
        String username = null;
        String password = null;
        String host = null;
        Object corrections = null;
        Object id = null;
        int seenMask = 0;
        int gga = 0;
        int protocolVersion = 0;
        boolean decoding = true;
        // A repeated element overwrites the earlier value. An index outside -1 to 10 throws
        // w4.j_2.
        while (decoding) {
            // An index of -1 ends the loop. Elements that were never read stay null or 0, and
            // their seenMask bit stays clear.
            int elementIndex = input.r(desc);
            switch (elementIndex) {
                case -1:
                    decoding = false;
                    continue;
                case 0:
                    id = input.q(desc, id);
                    // The bit for element i is 1 << i. For example, gga at index 7 sets 128 and
                    // roverCorrections at 10 sets 1024.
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
                    gga = input.e(desc, 7);
                    seenMask |= 128;
                    continue;
                case 8:
                    host = input.y(desc, 8);
                    seenMask |= 256;
                    continue;
                case 9:
                    protocolVersion = input.e(desc, 9);
                    seenMask |= 512;
                    continue;
                case 10:
                    corrections = input.g(desc, 10, a4.b_2.y("com.drabevik.communication.RoverCorrections", RoverCorrections.values()), corrections);
                    seenMask |= 1024;
                    continue;
                default:
                    throw new w4.j_2(elementIndex);
            }
        }
        input.a(desc);
        // The constructor replaces each element whose bit is clear with its default. It rejects
        // input that lacks profileName.
        return new NtripRoverSetup(seenMask, (Integer) id, profileName, address, port, mountPoint, username, password, gga, host, protocolVersion, (RoverCorrections) corrections);
    }

    static {
        NtripRoverSetupSerializer serializer = new NtripRoverSetupSerializer();
        instance = serializer;
        // The element count of 11 must cover indices 0 to 10. Only profileName is registered with
        // false, matching its required bit.
        z4.g1 desc = new z4.g1("com.drabevik.communication.BaseRoverSetup.NtripRoverSetup", serializer, 11);
        desc.m("id", true);
        desc.m("profileName", false);
        desc.m("address", true);
        desc.m("port", true);
        desc.m("mountPoint", true);
        desc.m("username", true);
        desc.m("password", true);
        desc.m("gga", true);
        desc.m("host", true);
        desc.m("protocolVersion", true);
        desc.m("roverCorrections", true);
        descriptor = desc;
    }
}
