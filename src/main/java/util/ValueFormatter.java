package util;

/** Text of a button that shows several values, one per line. */
public final class ValueFormatter {
    private ValueFormatter() {}

    public static String format(String[] values) {
        return String.join("\n", values);
    }
}
