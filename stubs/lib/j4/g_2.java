package j4;

import kotlin.jvm.internal.Lambda;

/** Stand-in: kotlin.jvm.internal.Lambda under its shrunk name. */
public abstract class g_2 extends Lambda {
    public g_2(int arity) {
        super(arity);
    }
}
