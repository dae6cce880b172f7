/*
 * Splits a text reply body into an optional name, enclosed by the first two '%' characters, and
 * the value that follows it. The value is decoded as UTF-8, then a trailing "\r\n" and then a
 * trailing "\r" are removed. Parsing always reports valid. Without two '%' characters the whole
 * body becomes the value and name is empty. ErrorSentence inherits this parsing unchanged.
 */
package app.gps;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public class TextSentence extends GpsSentence  {

    public String name;
    public String text;

    /** The reply value, as RtkReceiver reads it. */
    public final String getValue() {
        return text;
    }


    public TextSentence() {
        this.type = "RE";
    }


    @Override
    public final boolean parse(byte[] bytes, int offset, int length) {
        String value;
        this.valid = true;
        int last = (offset + length) - 1;
        int nameEnd = -1;
        int nameStart = -1;
        // the name is enclosed between two '%' characters
        if (offset <= last) {
            int pos = offset;
            int start = -1;
            while (true) {
                // The first '%' records where the name starts and the second ends the scan, so any
                // later '%' stays part of the value.
                if (bytes[pos] == '%') {
                    if (start != -1) {
                        nameEnd = pos - 1;
                        break;
                    }
                    start = pos + 1;
                }
                if (pos == last) {
                    break;
                }
                pos++;
            }
            nameStart = start;
        }
        if (nameStart < 0 || nameEnd < 0 ) {

            this.name = "";
            value = new String(bytes, offset, length, Charsets.UTF_8);
        } else {
            // For "%ID%42\r\n" at offset 0 with length 8, the name spans bytes 1 to 2 ("ID"). The
            // value starts at byte 4 with length 8 - 1 - 3 = 4, giving "42\r\n", which is then
            // trimmed to "42".
            int nameSpan = nameEnd - nameStart;
            this.name = new String(bytes, nameStart, nameSpan + 1, Charsets.UTF_8);
            int valueStart = nameEnd + 2;

            value = valueStart < bytes.length ? new String(bytes, valueStart, (length - nameSpan) - 3, Charsets.UTF_8) : "";
        }
        // "\r\n" is stripped first and a lone "\r" second, so "ab\r\r\n" becomes "ab".
        if (StringsKt.endsWith(value, "\r\n", false)) {
            value = value.substring(0, value.length() - 2);
            Intrinsics.checkNotNullExpressionValue(value, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        }
        if (StringsKt.endsWith(value, "\r", false)) {
            value = value.substring(0, value.length() - 1);
            Intrinsics.checkNotNullExpressionValue(value, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        }
        this.text = value;
        return this.valid;
    }
}
