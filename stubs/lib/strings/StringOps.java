package strings;

import kotlin.text.StringsKt;

/** Text tests of the emulator check. */
public final class StringOps {
    private StringOps() {}

    public static boolean startsWith(String text, String prefix) { return StringsKt.startsWith(text, prefix, false); }
    public static boolean endsWith(String text, String suffix) { return StringsKt.endsWith(text, suffix, false); }
    public static boolean contains(String text, String part) { return StringsKt.contains(text, part, false); }
    public static boolean containsIgnoreCase(String text, String part, boolean ignoreCase) { return StringsKt.contains(text, part, ignoreCase); }
}
