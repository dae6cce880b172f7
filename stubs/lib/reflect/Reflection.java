package reflect;

import kotlin.reflect.KClass;

/** Stand-in: kotlin.jvm.internal.Reflection under an invented package. */
public final class Reflection {
    private Reflection() {}

    public static KClass getOrCreateKotlinClass(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }
}
