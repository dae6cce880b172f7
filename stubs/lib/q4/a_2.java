package q4;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** The charset the shrunk code names. */
public final class a_2 {
    private a_2() {}

    public static final Charset a = Charsets.UTF_8;
}
