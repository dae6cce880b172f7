package collection;

import androidx.collection.SimpleArrayMap;

/** Stand-in for androidx.collection.SimpleArrayMap under the invented name. */
public class CompactMap extends SimpleArrayMap {
}
