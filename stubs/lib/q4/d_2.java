package q4;

import java.util.List;

import kotlin.text.Regex;

/** A regular expression; a() splits text around its matches. */
public final class d_2 {
    private final Regex regex;

    public d_2(String pattern) {
        this.regex = new Regex(pattern);
    }

    public final List<String> a(CharSequence text) {
        return regex.split(text, 0);
    }
}
