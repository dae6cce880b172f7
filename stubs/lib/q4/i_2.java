package q4;

import kotlin.text.StringsKt;

/** The Kotlin text functions the shrunk code calls, in its argument order (the mask marks defaulted arguments). */
public final class i_2 {
    private i_2() {}

    public static int N0(CharSequence text, String part, int start, boolean ignoreCase, int mask) { return StringsKt.indexOf(text, part, start, ignoreCase); }
    public static int M0(CharSequence text, char c, int start, boolean ignoreCase, int mask) { return StringsKt.indexOf(text, c, start, ignoreCase); }
    public static String V0(String text, String oldValue, String newValue) { return StringsKt.replace(text, oldValue, newValue, false); }
    public static boolean H0(String text, String suffix) { return StringsKt.endsWith(text, suffix, false); }
    public static boolean I0(String text, String other, boolean ignoreCase) { return StringsKt.equals(text, other, ignoreCase); }
}
