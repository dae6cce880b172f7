package z4;

import kotlinx.serialization.internal.IntSerializer;

/** Stand-in: kotlinx IntSerializer under its shrunk name; a is the instance, handing on to IntSerializer.INSTANCE. */
public final class q0_2 extends w4.b_2.Of {
    public static final q0_2 a = new q0_2();

    private q0_2() {
        super(IntSerializer.INSTANCE);
    }
}
