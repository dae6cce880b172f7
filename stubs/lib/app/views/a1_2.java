package app.views;

import java.util.WeakHashMap;

/**
 * Stand-in for androidx ViewCompat's static state under its shrunk name: a is its (private)
 * view-property-animator map, only read to load the class.
 */
public final class a1_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
