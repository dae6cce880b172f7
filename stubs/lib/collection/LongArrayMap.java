package collection;

import androidx.collection.LongSparseArray;

/** Stand-in for androidx.collection.LongSparseArray under the invented name. */
public class LongArrayMap extends LongSparseArray {
}
