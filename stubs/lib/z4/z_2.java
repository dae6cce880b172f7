package z4;

import kotlinx.serialization.internal.DoubleArraySerializer;

/** Stand-in: kotlinx DoubleArraySerializer under its shrunk name; c is the instance, handing on to DoubleArraySerializer.INSTANCE. */
public final class z_2 extends w4.b_2.Of {
    public static final z_2 c = new z_2();

    private z_2() {
        super(DoubleArraySerializer.INSTANCE);
    }
}
