package util;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stand-in: kotlin.collections.EmptyList under an invented name; INSTANCE is the empty list. */
public class EmptyList {
    protected EmptyList() {}

    public static final List INSTANCE = CollectionsKt.emptyList();
}
