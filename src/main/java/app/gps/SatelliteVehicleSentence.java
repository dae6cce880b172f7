package app.gps;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public abstract class SatelliteVehicleSentence extends GpsSentence {



    public SatelliteInfo[] satellites;

    public SatelliteVehicleSentence(String str) {
        this.satellites = new SatelliteInfo[0];

        this.type = str;
    }

    public static int getIntAt(int i, Object obj) {
        Object[] objArr;
        if (!(!(obj instanceof Object[]) || i >= (objArr = (Object[]) obj).length || objArr == null)) {
            return parseIntOrZero(objArr[i]);
        }
        return 0;
    }

    /**
     * Splits "{a,b,{c,d}},{e}" into its top-level elements: a braced group becomes an Object[] of
     * its elements, anything else a String.
     */
    public static void parseItems(String text, ArrayList items) {
        parseGroup(text, 0, items);
    }

    private static int parseGroup(String text, int pos, ArrayList items) {
        StringBuilder token = new StringBuilder();
        boolean afterGroup = false;
        while (pos < text.length()) {
            char c = text.charAt(pos++);
            if (c == '{') {
                ArrayList inner = new ArrayList();
                pos = parseGroup(text, pos, inner);
                items.add(inner.toArray());
                afterGroup = true;
            } else if (c == ',' || c == '}') {
                if (!afterGroup) {
                    items.add(token.toString());
                }
                token.setLength(0);
                afterGroup = false;
                if (c == '}') {
                    return pos;
                }
            } else {
                token.append(c);
            }
        }
        if (!afterGroup && token.length() > 0) {
            items.add(token.toString());
        }
        return pos;
    }

    public static int parseIntOrZero(Object obj) {
        if (obj instanceof String) {
            String str = (String) obj;
            if (str.length() != 0) {
                try {
                    return Integer.parseInt(str);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    @Override
    public final boolean parse(byte[] bArr, int i, int i2) {
        int i3;
        ArrayList arrayList = new ArrayList();
        this.valid = isHexChecksumValid(bArr, i, i2);
        if (this.valid) {
            String substring;
            String str = new String(bArr, i, i2, Charsets.UTF_8);
            this.valid = str.length() > 9;
            if (this.valid) {
                boolean z2;
                if (StringsKt.indexOf(str, ",@", 0, false) > 0) {
                    str = str.substring(0, StringsKt.indexOf(str, ",@", 0, false));
                    Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                }
                substring = str.substring(0, 8);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String substring2 = str.substring(8);
                Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                switch (substring) {
                    case ",ESSVST,":
                        i3 = 5;
                        break;
                    case ",GLSVST,":
                        i3 = 3;
                        break;
                    case ",GPSVST,":
                        i3 = 2;
                        break;
                    case ",QSSVST,":
                        i3 = 6;
                        break;
                    case ",CSSVST,":
                        i3 = 7;
                        break;
                    case ",WSSVST,":
                        i3 = 4;
                        break;
                    default:
                        i3 = 1;
                        break;
                }
                // tags with an extra 'N' are one character longer
                if (i3 == 1) {
                    substring = str.substring(0, 9);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    substring2 = str.substring(9);
                    Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                    switch (substring) {
                        case ",WSSNVST,":
                            i3 = 4;
                            break;
                        case ",GLSNVST,":
                            i3 = 3;
                            break;
                        case ",QSSNVST,":
                            i3 = 6;
                            break;
                        case ",ESSNVST,":
                            i3 = 5;
                            break;
                        case ",CSSNVST,":
                            i3 = 7;
                            break;
                        case ",GPSNVST,":
                            i3 = 2;
                            break;
                        default:
                            break;
                    }
                }
                if (i3 != 1) {
                    z2 = substring2.length() > 0;
                } else {
                    z2 = false;
                }
                this.valid = z2;
                if (this.valid) {
                    i = StringsKt.indexOf(substring2, '@', 0, false);
                    if (i > 0) {
                        substring2 = substring2.substring(0, i);
                        Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    }
                    ArrayList arrayList2 = new ArrayList();
                    parseItems(substring2, arrayList2);
                    Object[] items = arrayList2.toArray(new Object[0]);
                    Intrinsics.checkNotNullExpressionValue(items, "items.toArray(arrayOf())");
                    int length = items.length;
                    i = 0;
                    while (i < length) {
                        Object obj = items[i];

                        if ( ((obj instanceof Object[]) && ((Object[]) obj).length >= 5)) {
                            SatelliteInfo satellite = new SatelliteInfo();
                            app.io.StringUtils.checkSetterValue("<set-?>", i3);
                            satellite.prn = i3;
                            satellite.elevation = parseIntOrZero(((Object[]) obj)[0]);
                            int i4 = 1;
                            if (((Object[]) obj).length == 6) {
                                i4 = 2;
                                parseIntOrZero(((Object[]) obj)[1]);
                            }
                            satellite.azimuth = parseIntOrZero(((Object[]) obj)[i4]);
                            satellite.snr = parseIntOrZero(((Object[]) obj)[i4 + 1]);
                            satellite.statusA = getIntAt(0, ((Object[]) obj)[i4 + 2]);
                            satellite.statusB = getIntAt(1, ((Object[]) obj)[i4 + 2]);
                            satellite.statusC = getIntAt(2, ((Object[]) obj)[i4 + 2]);
                            satellite.statusD = getIntAt(3, ((Object[]) obj)[i4 + 2]);
                            satellite.statusE = getIntAt(4, ((Object[]) obj)[i4 + 2]);
                            satellite.statusF = getIntAt(5, ((Object[]) obj)[i4 + 2]);
                            satellite.quality = parseIntOrZero(((Object[]) obj)[i4 + 3]);
                            arrayList.add(satellite);
                        }
                        i++;
                    }
                    Object[] toArray2 = arrayList.toArray(new SatelliteInfo[0]);
                    Intrinsics.checkNotNullExpressionValue(toArray2, "sats.toArray(arrayOf())");
                    this.satellites = (SatelliteInfo[]) toArray2;
                }
            }
        }
        return this.valid;
    }
}
