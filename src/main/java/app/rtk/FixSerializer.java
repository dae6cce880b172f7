package app.rtk;

import z4.s1_2;

/**
 * Field indexes 0 to 9 must agree everywhere: the descriptor order, c(), the decode switch, the
 * seen bits and the Fix constructor.
 */
public final class FixSerializer implements z4.j0_2 {
    public static final FixSerializer INSTANCE = new FixSerializer();
    public static final z4.g1 descriptor;

    static {
        // The element count of 10 must equal the number of names registered below.
        z4.g1 serialDesc = new z4.g1("com.drabevik.communication.BasePosition.Fix", INSTANCE, 10);
        serialDesc.m("latitudeARP", true);
        serialDesc.m("longitudeARP", true);
        serialDesc.m("altitudeARP", true);
        serialDesc.m("latitudeAPC", true);
        serialDesc.m("longitudeAPC", true);
        serialDesc.m("altitudeAPC", true);
        serialDesc.m("antennaID", true);
        serialDesc.m("antennaSetup", true);
        serialDesc.m("antennaHeightARP", true);
        serialDesc.m("antennaHeightAPC", true);
        descriptor = serialDesc;
    }

    @Override
    public final void a() {}

    @Override
    public final Object b(y4.c_2 decoder) {
        b4.s_2.k("decoder", decoder);
        z4.g1 serialDesc = descriptor;
        y4.a_2 input = decoder.b(serialDesc);
        input.x();
        // Bit n is set when element n is decoded. For example, reading only latitudeARP and
        // antennaID gives 1 | 0x40 = 0x41.
        int seen = 0;
        String antennaID = null;
        String antennaSetup = null;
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
            int index = input.r(serialDesc);
            switch (index) {
                // -1 ends decoding. Any index outside 0 to 9 throws.
                case -1:
                    reading = false;
                    break;
                case 0:
                    latitudeARP = input.f(serialDesc, 0);
                    seen |= 1;
                    break;
                case 1:
                    longitudeARP = input.f(serialDesc, 1);
                    seen |= 2;
                    break;
                case 2:
                    altitudeARP = input.f(serialDesc, 2);
                    seen |= 4;
                    break;
                case 3:
                    latitudeAPC = input.f(serialDesc, 3);
                    seen |= 8;
                    break;
                case 4:
                    longitudeAPC = input.f(serialDesc, 4);
                    seen |= 0x10;
                    break;
                case 5:
                    altitudeAPC = input.f(serialDesc, 5);
                    seen |= 0x20;
                    break;
                case 6:
                    antennaID = input.y(serialDesc, 6);
                    seen |= 0x40;
                    break;
                case 7:
                    antennaSetup = input.y(serialDesc, 7);
                    seen |= 0x80;
                    break;
                case 8:
                    antennaHeightARP = input.f(serialDesc, 8);
                    seen |= 0x100;
                    break;
                case 9:
                    antennaHeightAPC = input.f(serialDesc, 9);
                    seen |= 0x200;
                    break;
                default:
                    throw new w4.j_2(index);
            }
        }
        input.a(serialDesc);
        // Unread fields are left to the Fix constructor, which fills in defaults from the missing
        // bits.
        return new Fix(seen, latitudeARP, longitudeARP, altitudeARP, latitudeAPC, longitudeAPC, altitudeAPC,
                antennaID, antennaSetup, antennaHeightARP, antennaHeightAPC);
    }

    @Override
    public final w4.b_2[] c() {
        // Every element is a double except 6 and 7, which are strings.
        w4.b_2[] serializers = new w4.b_2[10];
        z4.a0_2 doubleSerializer = z4.a0_2.a;
        serializers[0] = doubleSerializer;
        serializers[1] = doubleSerializer;
        serializers[2] = doubleSerializer;
        serializers[3] = doubleSerializer;
        serializers[4] = doubleSerializer;
        serializers[5] = doubleSerializer;
        serializers[6] = s1_2.a;
        serializers[7] = s1_2.a;
        serializers[8] = doubleSerializer;
        serializers[9] = doubleSerializer;
        return serializers;
    }

    @Override
    public final x4.g_2 d() {
        return descriptor;
    }

    @Override
    public final void e(y4.d_2 encoder, Object value) {
        Fix value2 = (Fix) value;
        b4.s_2.k("encoder", encoder);
        b4.s_2.k("value", value2);
        z4.g1 serialDesc = descriptor;
        y4.b_2 output = encoder.b(serialDesc);
        FixCompanion companion = Fix.Companion;
        b4.s_2.k("output", output);
        b4.s_2.k("serialDesc", serialDesc);
        // fields still at their default value are skipped unless the output asks for defaults
        if (output.h(serialDesc) || Double.compare(value2.latitudeARP, 0.0) != 0) {
            ((i5.d_2) output).v(serialDesc, 0, value2.latitudeARP);
        }
        // Double.compare treats -0.0 as different from 0.0, so a -0.0 value is still written.
        if (output.h(serialDesc) || Double.compare(value2.longitudeARP, 0.0) != 0) {
            ((i5.d_2) output).v(serialDesc, 1, value2.longitudeARP);
        }
        if (output.h(serialDesc) || Double.compare(value2.altitudeARP, 0.0) != 0) {
            ((i5.d_2) output).v(serialDesc, 2, value2.altitudeARP);
        }
        if (output.h(serialDesc) || Double.compare(value2.latitudeAPC, 0.0) != 0) {
            ((i5.d_2) output).v(serialDesc, 3, value2.latitudeAPC);
        }
        if (output.h(serialDesc) || Double.compare(value2.longitudeAPC, 0.0) != 0) {
            ((i5.d_2) output).v(serialDesc, 4, value2.longitudeAPC);
        }
        if (output.h(serialDesc) || Double.compare(value2.altitudeAPC, 0.0) != 0) {
            ((i5.d_2) output).v(serialDesc, 5, value2.altitudeAPC);
        }
        // This default, with three spaces inside, must stay identical to Fix's default. If it
        // differs, unchanged values get written on every encode.
        if (output.h(serialDesc) || !b4.s_2.f(value2.antennaID, "JAVTRIUMPH_3A   NONE")) {
            ((i5.d_2) output).A(serialDesc, 6, value2.antennaID);
        }
        // Must match the "0" default for antennaSetup in Fix.
        if (output.h(serialDesc) || !b4.s_2.f(value2.antennaSetup, "0")) {
            ((i5.d_2) output).A(serialDesc, 7, value2.antennaSetup);
        }
        if (output.h(serialDesc) || Double.compare(value2.antennaHeightARP, 0.0) != 0) {
            ((i5.d_2) output).v(serialDesc, 8, value2.antennaHeightARP);
        }
        if (output.h(serialDesc) || Double.compare(value2.antennaHeightAPC, 0.0) != 0) {
            ((i5.d_2) output).v(serialDesc, 9, value2.antennaHeightAPC);
        }
        output.a(serialDesc);
    }
}
