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
    public final boolean parse(byte[] bytes, int i, int i2) {
        String str;
        int i3 = -1;
        this.valid = true;
        int i4 = (i + i2) - 1;
        int i5 = -1;
        int i6 = i3;
        // the name is enclosed between two '%' characters
        if (i <= i4) {
            int i7 = i;
            int i9 = -1;
            while (true) {
                if (bytes[i7] == '%') {
                    if (i9 != -1) {
                        i5 = i7 - 1;
                        break;
                    }
                    i9 = i7 + 1;
                }
                if (i7 == i4) {
                    break;
                }
                i7++;
            }
            i6 = i9;
        }
        if (i6 < 0 || i5 < 0 ) {

            this.name = "";
            str = new String(bytes, i, i2, Charsets.UTF_8);
        } else {
            int i10 = i5 - i6;
            this.name = new String(bytes, i6, i10 + 1, Charsets.UTF_8);
            int i11 = i5 + 2;
            String str2 = "";

            str = i11 < bytes.length ? new String(bytes, i11, (i2 - i10) - 3, Charsets.UTF_8) : str2;
        }
        if (StringsKt.endsWith(str, "\r\n", false)) {
            str = str.substring(0, str.length() - 2);
            Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        }
        if (StringsKt.endsWith(str, "\r", false)) {
            str = str.substring(0, str.length() - 1);
            Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        }
        this.text = str;
        return this.valid;
    }
}
