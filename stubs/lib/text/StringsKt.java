package text;

/** kotlin.text.StringsKt.indexOf with the shrunk code's trailing defaults mask. */
public final class StringsKt {
    private StringsKt() {}

    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        return kotlin.text.StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }
}
