package app.text;

import kotlin.text.StringsKt;

/** Stand-in: kotlin.text.StringsKt.indexOf under an invented name (the mask marks defaulted arguments). */
public final class StringUtils {
    private StringUtils() {}

    public static int indexOf(CharSequence text, String s, int start, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, s, start, ignoreCase);
    }
}
