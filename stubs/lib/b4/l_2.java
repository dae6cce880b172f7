package b4;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stand-in: the kotlin.collections.CollectionsKt bag under its shrunk name: t0 is take. */
public final class l_2 {
    private l_2() {}

    public static List t0(Iterable iterable, int n) {
        return CollectionsKt.take(iterable, n);
    }
}
