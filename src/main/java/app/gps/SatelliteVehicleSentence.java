/*
 * Parses a text frame that ends in a two-hex-digit checksum into SatelliteInfo objects, using a
 * tag that selects a system code followed by a list of braced satellite groups. parse decodes the
 * body as UTF-8, cuts it at ",@" and maps an eight- or nine-character tag to a system code. It
 * then cuts the list at '@' and hands it to parseItems, which builds nested Object[] and String
 * elements through the recursive parseGroup. Each top-level group of at least five elements
 * becomes one satellite, and parseIntOrZero and getIntAt turn elements into ints, using 0 for
 * anything missing or not numeric. The type string comes from the constructor argument.
 */
package app.gps;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public abstract class SatelliteVehicleSentence extends GpsSentence {



    public SatelliteInfo[] satellites;

    public SatelliteVehicleSentence(String type) {
        this.satellites = new SatelliteInfo[0];

        this.type = type;
    }

    /**
     * Returns element index of group, parsed with parseIntOrZero, when group is an Object[] long
     * enough to hold it. A String, null, a too-short array or a nested array element gives 0;
     * index 2 of {"40","38"} gives 0.
     */
    public static int getIntAt(int index, Object group) {
        Object[] items;
        if (!(!(group instanceof Object[]) || index >= (items = (Object[]) group).length || items == null)) {
            return parseIntOrZero(items[index]);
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

    /**
     * Consumes text from pos until the '}' that closes the current level, or the end of the text,
     * adding elements to items. It returns the position just past what it consumed, so the caller
     * resumes there. afterGroup stops the separator after a nested group from also adding an empty
     * token. For example, "1,{2,3},4" yields "1", {"2","3"}, "4".
     */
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
                // An empty token between two separators is kept as "", so "a,,b" gives "a", "",
                // "b"; the separator right after a nested group adds nothing.
                if (!afterGroup) {
                    items.add(token.toString());
                }
                token.setLength(0);
                afterGroup = false;
                // A '}' ends this level. At the top level an unmatched '}' ends parsing, and the
                // rest of the text is ignored.
                if (c == '}') {
                    return pos;
                }
            } else {
                token.append(c);
            }
        }
        // A trailing token is added only when it is non-empty, so "a," yields just "a".
        if (!afterGroup && token.length() > 0) {
            items.add(token.toString());
        }
        return pos;
    }

    /**
     * Only String elements are parsed. Null, nested arrays, empty text and non-numeric text give
     * 0, and non-numeric text also prints a stack trace.
     */
    public static int parseIntOrZero(Object item) {
        if (item instanceof String) {
            String text = (String) item;
            if (text.length() != 0) {
                try {
                    return Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    @Override
    public final boolean parse(byte[] bytes, int i, int length) {
        int system;
        ArrayList<SatelliteInfo> found = new ArrayList<>();
        // The hex checksum is checked on the raw bytes before any decoding.
        this.valid = isHexChecksumValid(bytes, i, length);
        if (this.valid) {
            String tag;
            String text = new String(bytes, i, length, Charsets.UTF_8);
            this.valid = text.length() > 9;
            if (this.valid) {
                boolean hasList;
                // Text from the first ",@" onward is dropped, unless that ",@" is at index 0.
                if (StringsKt.indexOf(text, ",@", 0, false) > 0) {
                    text = text.substring(0, StringsKt.indexOf(text, ",@", 0, false));
                    Intrinsics.checkNotNullExpressionValue(text, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                }
                // Eight-character tags such as ",GPSVST," are tried first; the list is whatever
                // follows the tag.
                tag = text.substring(0, 8);
                Intrinsics.checkNotNullExpressionValue(tag, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String list = text.substring(8);
                Intrinsics.checkNotNullExpressionValue(list, "this as java.lang.String).substring(startIndex)");
                // Each known tag selects a system code from 2 to 7; code 1 means no tag matched.
                switch (tag) {
                    case ",ESSVST,":
                        system = 5;
                        break;
                    case ",GLSVST,":
                        system = 3;
                        break;
                    case ",GPSVST,":
                        system = 2;
                        break;
                    case ",QSSVST,":
                        system = 6;
                        break;
                    case ",CSSVST,":
                        system = 7;
                        break;
                    case ",WSSVST,":
                        system = 4;
                        break;
                    default:
                        system = 1;
                        break;
                }
                // tags with an extra 'N' are one character longer
                if (system == 1) {
                    tag = text.substring(0, 9);
                    Intrinsics.checkNotNullExpressionValue(tag, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    list = text.substring(9);
                    Intrinsics.checkNotNullExpressionValue(list, "this as java.lang.String).substring(startIndex)");
                    switch (tag) {
                        case ",WSSNVST,":
                            system = 4;
                            break;
                        case ",GLSNVST,":
                            system = 3;
                            break;
                        case ",QSSNVST,":
                            system = 6;
                            break;
                        case ",ESSNVST,":
                            system = 5;
                            break;
                        case ",CSSNVST,":
                            system = 7;
                            break;
                        case ",GPSNVST,":
                            system = 2;
                            break;
                        default:
                            break;
                    }
                }
                // The frame is valid only with a known tag and a non-empty list. Otherwise
                // satellites keeps its earlier array, as it also does after a checksum failure.
                if (system != 1) {
                    hasList = list.length() > 0;
                } else {
                    hasList = false;
                }
                this.valid = hasList;
                if (this.valid) {
                    // i, the offset parameter, is reused here as a scratch index. The list is cut
                    // at its first '@' unless that '@' is at index 0.
                    i = StringsKt.indexOf(list, '@', 0, false);
                    if (i > 0) {
                        list = list.substring(0, i);
                        Intrinsics.checkNotNullExpressionValue(list, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    }
                    ArrayList itemList = new ArrayList();
                    parseItems(list, itemList);
                    Object[] items = itemList.toArray(new Object[0]);
                    Intrinsics.checkNotNullExpressionValue(items, "items.toArray(arrayOf())");
                    int itemCount = items.length;
                    i = 0;
                    while (i < itemCount) {
                        Object item = items[i];

                        // Only nested groups of at least five elements count; strings and shorter
                        // groups are skipped. A five-element group reads as number, elevation,
                        // azimuth, signals group, quality. A six-element group has an extra second
                        // element that is not kept, which shifts the rest by one, and longer
                        // groups are read like five-element ones. "{12,45,180,{40,38},1}" gives
                        // number 12, elevation 45, azimuth 180, snr1 40, snr2 38, snr3 to snr6 0
                        // and quality 1.
                        if ( ((item instanceof Object[]) && ((Object[]) item).length >= 5)) {
                            SatelliteInfo satellite = new SatelliteInfo();
                            app.io.StringUtils.checkSetterValue("<set-?>", system);
                            satellite.system = system;
                            satellite.number = parseIntOrZero(((Object[]) item)[0]);
                            int elevationIndex = 1;
                            if (((Object[]) item).length == 6) {
                                elevationIndex = 2;
                                parseIntOrZero(((Object[]) item)[1]);
                            }
                            satellite.elevation = parseIntOrZero(((Object[]) item)[elevationIndex]);
                            satellite.azimuth = parseIntOrZero(((Object[]) item)[elevationIndex + 1]);
                            // The signal values come from the nested group after azimuth, up to
                            // six of them; a missing position or a non-group element gives 0.
                            satellite.snr1 = getIntAt(0, ((Object[]) item)[elevationIndex + 2]);
                            satellite.snr2 = getIntAt(1, ((Object[]) item)[elevationIndex + 2]);
                            satellite.snr3 = getIntAt(2, ((Object[]) item)[elevationIndex + 2]);
                            satellite.snr4 = getIntAt(3, ((Object[]) item)[elevationIndex + 2]);
                            satellite.snr5 = getIntAt(4, ((Object[]) item)[elevationIndex + 2]);
                            satellite.snr6 = getIntAt(5, ((Object[]) item)[elevationIndex + 2]);
                            satellite.quality = parseIntOrZero(((Object[]) item)[elevationIndex + 3]);
                            found.add(satellite);
                        }
                        i++;
                    }
                    // Satellites from this frame replace the earlier array entirely, even when no
                    // group qualified.
                    SatelliteInfo[] satellites = found.toArray(new SatelliteInfo[0]);
                    Intrinsics.checkNotNullExpressionValue(satellites, "sats.toArray(arrayOf())");
                    this.satellites = satellites;
                }
            }
        }
        return this.valid;
    }
}
