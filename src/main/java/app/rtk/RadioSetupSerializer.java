package app.rtk;

import z4.s1_2;

public final class RadioSetupSerializer implements z4.j0_2 {
    public static final RadioSetupSerializer INSTANCE = new RadioSetupSerializer();

    public static final z4.g1 descriptor;

    static {
        // The element indices fixed here set the decoding seenMask bit (1 << index) and the write
        // order in e. Only profileName and frequency_mhz are marked false, and they are the two
        // fields RadioSetup requires.
        z4.g1 g12 = new z4.g1("com.drabevik.communication.BaseRoverSetup.RadioSetup", INSTANCE, 5);
        g12.m("id", true);
        g12.m("profileName", false);
        g12.m("frequency_mhz", false);
        g12.m("power", true);
        g12.m("baseCorrections", true);
        descriptor = g12;
    }

    @Override
    public final void a() {
    }

    @Override
    public final w4.b_2[] c() {
        return new w4.b_2[]{b4.s_2.F(z4.q0_2.a), s1_2.a, z4.a0_2.a, PowerLevel.Companion.serializer(),
                a4.b_2.y("com.drabevik.communication.BaseCorrections", BaseCorrections.values())};
    }

    @Override
    public final x4.g_2 d() {
        return descriptor;
    }

    @Override
    public final void e(y4.d_2 encoder, Object object) {
        RadioSetup radioSetup = (RadioSetup)object;
        b4.s_2.k("encoder", encoder);
        b4.s_2.k("value", radioSetup);
        z4.g1 g1Var = descriptor;
        y4.b_2 output = encoder.b(g1Var);
        RadioSetupCompanion companion = RadioSetup.Companion;
        b4.s_2.k("output", output);
        b4.s_2.k("serialDesc", g1Var);
        // The id at element 0 is written first through the shared base writer, before elements 1
        // to 4 of this class.
        BaseRoverSetup.write$Self(radioSetup, output, g1Var);
        i5.d_2 d2 = (i5.d_2)output;
        d2.A(g1Var, 1, radioSetup.profileName);
        d2.v(g1Var, 2, radioSetup.frequencyMhz);
        boolean encodePower = output.h(g1Var);
        PowerLevel power = radioSetup.power;
        // Defaults are only written when the output asks for them
        if (encodePower || power != PowerLevel.Normal) {
            d2.z(g1Var, 3, PowerLevel.Companion.serializer(), power);
        }
        boolean encodeCorrections = output.h(g1Var);
        BaseCorrections baseCorrections = radioSetup.baseCorrections;
        // baseCorrections follows the same rule, with RTCM3_MSM3 as the default that is left out.
        if (encodeCorrections || baseCorrections != BaseCorrections.RTCM3_MSM3) {
            d2.z(g1Var, 4, a4.b_2.y("com.drabevik.communication.BaseCorrections", BaseCorrections.values()), baseCorrections);
        }
        output.a(g1Var);
    }

    @Override
    public final Object b(y4.c_2 decoder) {
        b4.s_2.k("decoder", decoder);
        z4.g1 g1Var = descriptor;
        y4.a_2 input = decoder.b(g1Var);
        input.x();
        Object id = null;
        boolean reading = true;
        int seenMask = 0;
        String profileName = null;
        double value = 0.0;
        Object power = null;
        Object baseCorrections = null;
        while (reading) {
            int elementIndex = input.r(g1Var);
            // -1 ends the loop. Any index above 4 ends decoding with an exception.
            if (elementIndex == -1) {
                reading = false;
            } else if (elementIndex == 0) {
                z4.q0_2 intSerializer = z4.q0_2.a;
                id = input.q(g1Var, id);
                // Each branch sets bit 1 << index. For example, power at index 3 sets 8.
                seenMask |= 1;
            } else if (elementIndex == 1) {
                profileName = input.y(g1Var, 1);
                seenMask |= 2;
            } else if (elementIndex == 2) {
                value = input.f(g1Var, 2);
                seenMask |= 4;
            } else if (elementIndex == 3) {
                power = input.g(g1Var, 3, PowerLevel.Companion.serializer(), power);
                seenMask |= 8;
            } else if (elementIndex == 4) {
                baseCorrections = input.g(g1Var, 4, a4.b_2.y("com.drabevik.communication.BaseCorrections", BaseCorrections.values()), baseCorrections);
                seenMask |= 16;
            } else {
                throw new w4.j_2(elementIndex);
            }
        }
        // The input is finished before construction, so a missing required field is reported by
        // the RadioSetup constructor only after all elements have been read.
        input.a(g1Var);
        return new RadioSetup(seenMask, (Integer)id, profileName, value, (PowerLevel)power, (BaseCorrections)baseCorrections);
    }
}
