package reflect;

import kotlin.reflect.KClass;

/** Stand-in: kotlin.jvm.internal.Reflection.getOrCreateKotlinClass under an invented name. */
public final class ClassLookup {
    private ClassLookup() {}

    public static KClass of(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
