package app.io;

/** StringBuilder, interpolation and hash helpers. */
public final class StringUtils {
    private StringUtils() {}

    public static float interpolate(float next, float current, float t, float base) { return (next - current) * t + base; }
    public static int hashCombine(Object value, int hash, int factor) { return (hash + value.hashCode()) * factor; }
    public static String concat(StringBuilder sb, Object value, String end) { return sb.append(value).append(end).toString(); }
    public static String concat(StringBuilder sb, Object value, char end) { return sb.append(value).append(end).toString(); }
    /** Null check of an enum value held as an int: an int is never null, so it checks nothing. */
    public static void checkSetterValue(String name, int value) {}
}
