package z4;

import kotlinx.serialization.internal.StringSerializer;

/** Stand-in: kotlinx StringSerializer under its shrunk name; a is the instance, handing on to StringSerializer.INSTANCE. */
public final class s1_2 extends w4.b_2.Of {
    public static final s1_2 a = new s1_2();

    private s1_2() {
        super(StringSerializer.INSTANCE);
    }
}
