package b4;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stand-in: kotlin.collections.EmptyList under its shrunk name; c is the instance. */
public final class n {
    private n() {}

    public static final List c = CollectionsKt.emptyList();
}
