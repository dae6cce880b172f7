package app.util;

import kotlin.collections.CollectionsKt;

/** Stand-in: kotlin.collections.CollectionsKt.collectionSizeOrDefault under an invented name. */
public final class CollectionUtils {
    private CollectionUtils() {}

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
