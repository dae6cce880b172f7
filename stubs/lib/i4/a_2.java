package i4;

import kotlin.jvm.functions.Function0;

/** kotlin.jvm.functions.Function0 under its shrunk name: i() is invoke(). */
public interface a_2 extends Function0 {
    Object i();

    @Override
    default Object invoke() {
        return i();
    }
}
