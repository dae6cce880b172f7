package app.io;

import kotlin.text.StringsKt;

/** String, StringBuilder and hash helpers. */
public final class StringUtils {
    private StringUtils() {}

    public static int indexOf(CharSequence text, char c, int start, boolean ignoreCase, int mask) { return StringsKt.indexOf(text, c, start, ignoreCase); }
    public static int indexOf(CharSequence text, String s, int start, boolean ignoreCase, int mask) { return StringsKt.indexOf(text, s, start, ignoreCase); }
    public static String replace(String text, String oldValue, String newValue) { return text.replace(oldValue, newValue); }
    public static boolean isBlank(CharSequence text) { return StringsKt.isBlank(text); }
    /** Decimal commas are read as points. */
    public static String cleanNumber(String text) { return text.replace(',', '.'); }
    public static float interpolate(float next, float current, float t, float base) { return (next - current) * t + base; }
    public static int hashCombine(Object value, int hash, int factor) { return (hash + value.hashCode()) * factor; }
    public static String concat(StringBuilder sb, Object value, String end) { return sb.append(value).append(end).toString(); }
    public static String concat(StringBuilder sb, Object value, char end) { return sb.append(value).append(end).toString(); }
    public static String appendClosing(StringBuilder sb, Object value, char end) { return sb.append(value).append(end).toString(); }
    public static String appendValue(StringBuilder sb, Object value, char end) { return sb.append(value).append(end).toString(); }
    public static String makeUniqueName(StringBuilder sb, Object value, String end) { return sb.append(value).append(end).toString(); }
    /** Null checks of enum values held as ints: an int is never null, so they check nothing. */
    public static void checkSetterValue(String name, int value) {}
    public static void checkValueSet(String name, int value) {}
    public static void checkParameterName(String name, int value) {}
}
