package i4;

import kotlin.jvm.functions.Function2;

/** Stand-in: kotlin.jvm.functions.Function2 (of a suspend lambda) under an invented name. */
public interface SuspendFunction2 extends Function2<Object, Object, Object> {
}
