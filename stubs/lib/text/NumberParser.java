package text;

import kotlin.text.StringsKt;

/** Stand-in: kotlin.text.StringsKt.toIntOrNull under an invented name. */
public final class NumberParser {
    private NumberParser() {}

    public static Integer parseIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
