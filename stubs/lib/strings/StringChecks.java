package strings;

import kotlin.text.StringsKt;

/** Stand-in: kotlin.text.StringsKt under an invented name (members called only). */
public final class StringChecks {
    private StringChecks() {}

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
