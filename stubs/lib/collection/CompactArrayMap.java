package collection;

import androidx.collection.ArrayMap;

/** Stand-in for androidx.collection.ArrayMap under the invented name. */
public class CompactArrayMap extends ArrayMap {
}
