package app.functions;

import kotlin.jvm.functions.Function2;

/** Stand-in: kotlin.jvm.functions.Function2 under an invented name. */
public interface SuspendFunction2 extends Function2<Object, Object, Object> {
}
