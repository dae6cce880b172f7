package i4;

import kotlin.jvm.functions.Function1;

/** kotlin.jvm.functions.Function1 under its shrunk name: l(p) is invoke(p). */
public interface l_2 extends Function1 {
    Object l(Object p);

    @Override
    default Object invoke(Object p) {
        return l(p);
    }
}
