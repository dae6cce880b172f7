package app.text;

import kotlin.text.StringsKt;

/** Stand-in: kotlin.text.StringsKt.replace under an invented name. */
public final class TextUtils {
    private TextUtils() {}

    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
