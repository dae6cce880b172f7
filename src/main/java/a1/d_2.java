package a1;

import app.io.StringUtils;

/** Hash step and enum null check the shrunk code outlined. */
public final class d_2 {
    private d_2() {}

    public static int f(Object value, int hash, int factor) { return StringUtils.hashCombine(value, hash, factor); }

    /** Null check of an enum value the shrinker turned into an int: an int is never null. */
    public static void r(String name, int value) {}
}
