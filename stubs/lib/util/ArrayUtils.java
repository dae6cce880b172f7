package util;

import kotlin.collections.ArraysKt;

/** Stand-in: kotlin.collections.ArraysKt.indexOf under an invented name. */
public final class ArrayUtils {
    private ArrayUtils() {}

    public static int indexOf(Object[] array, Object element) {
        return ArraysKt.indexOf(array, element);
    }
}
