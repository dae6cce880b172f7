package function;

import kotlin.jvm.functions.Function2;

/** Stand-in: the suspend function type of two parameters (kotlin Function2) under an invented name. */
public interface SuspendFunction2 extends Function2<Object, Object, Object> {
}
