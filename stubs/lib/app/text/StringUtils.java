package app.text;

/** Stand-in: kotlin.text.StringsKt.indexOf under an invented name; hands on to app.io.StringUtils. */
public final class StringUtils {
    private StringUtils() {}

    public static int indexOf(CharSequence text, String s, int start, boolean ignoreCase, int mask) {
        return app.io.StringUtils.indexOf(text, s, start, ignoreCase, mask);
    }
}
