package app.util;

import java.math.BigInteger;

/** Names that follow one another: "project1", "project2", ... */
public final class NameUtils {
    private NameUtils() {}

    /** The name with its trailing number increased by one ("9" gives "10"); without one, "1" is added. */
    public static String nextName(String name) {
        int start = name.length();
        while (start > 0 && Character.isDigit(name.charAt(start - 1))) {
            start--;
        }
        if (start == name.length()) {
            return name + "1";
        }
        return name.substring(0, start) + new BigInteger(name.substring(start)).add(BigInteger.ONE);
    }
}
