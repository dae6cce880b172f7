package z4;

import kotlinx.serialization.internal.DoubleSerializer;

/** Stand-in: kotlinx DoubleSerializer under its shrunk name; a is the instance, handing on to DoubleSerializer.INSTANCE. */
public final class a0_2 extends w4.b_2.Of {
    public static final a0_2 a = new a0_2();

    private a0_2() {
        super(DoubleSerializer.INSTANCE);
    }
}
