package app.util;

/** Stand-in: kotlin.collections.CollectionsKt.collectionSizeOrDefault under an invented name; hands on to util.CollectionUtils. */
public final class CollectionUtils {
    private CollectionUtils() {}

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return util.CollectionUtils.collectionSizeOrDefault(iterable, defaultSize);
    }
}
