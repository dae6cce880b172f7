/*
 * Parses a ",DLINK," text frame that ends in a two-hex-digit checksum into an array of RoutePoint.
 * The body is decoded as UTF-8 and adjacent groups are rewritten to be comma-separated. Everything
 * from the first '@' is cut off, the list is split into braced groups, and each group is split at
 * commas. Groups with seven, eight or nine fields each give one point. points is cleared at the
 * start of every call, so it stays null when the frame is rejected.
 */
package app.gps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class DataLinkSentence extends GpsSentence implements Cloneable {
    public RoutePoint[] points;
    /**
     * Returns 0 for null, empty or non-numeric text, and prints a stack trace in the non-numeric
     * case; "12" gives 12 and "x" gives 0.
     */
    public static int parseIntOrZero(String text) {
        if (text != null && text.length() > 0) {
            try {
                return Integer.parseInt(text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
    public DataLinkSentence() {
        setType("DL");
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public final boolean parse(byte[] data, int start, int length) {
        String[] elements = null;
        Collection<String> elems;
        Collection<String> parts;
        RoutePoint point;
        // Cleared first so that a rejected frame cannot leave points from an earlier frame.
        this.points = null;
        this.valid = isHexChecksumValid(data, start, length);
        if (!this.valid) {
            return false;
        }
        // The checksum is computed over the raw bytes, so it is checked before decoding. Rewriting
        // "}{" to "},{" lets adjacent groups split on "}," just like comma-separated ones:
        // "{a}{b}" becomes "{a},{b}".
        String text = StringsKt.replace(new String(data, start, length, Charsets.UTF_8), "}{", "},{", false);
        this.valid = text.length() > 8;
        if (!this.valid) {
            return false;
        }
        String tag = text.substring(0, 7);
        Intrinsics.checkNotNullExpressionValue(tag, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        // Skips the two characters after the seven-character tag. The length check above
        // guarantees at least nine characters, so this cannot throw; a nine-character text yields
        // an empty list, which fails the check below.
        String list = text.substring(9);
        Intrinsics.checkNotNullExpressionValue(list, "this as java.lang.String).substring(startIndex)");
        this.valid = Intrinsics.areEqual(tag, ",DLINK,") && list.length() > 0;
        if (this.valid) {
            List<String[]> items = null;
            // Everything from the first '@' onward is dropped. An '@' at index 0 is ignored
            // because the test is atIndex > 0.
            int atIndex = StringsKt.indexOf(list, '@', 0, false);
            if (atIndex > 0) {
                list = list.substring(0, atIndex);
                Intrinsics.checkNotNullExpressionValue(list, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            }
            ArrayList<String[]> itemList = new ArrayList<>();
            try {
                List<String> strings = new Regex("\\},").split(list, 0);
                // trailing empty parts are dropped
                parts = CollectionsKt.emptyList();
                // Walks back from the end to the last non-empty part and keeps the prefix up to
                // it. "{a},{b}," splits into "{a}", "{b}" and "", and only the first two are kept;
                // if every part is empty, parts stays empty.
                if (!strings.isEmpty()) {
                    ListIterator<String> listIterator = strings.listIterator(strings.size());
                    while (true) {
                        if (!listIterator.hasPrevious()) {
                            break;
                        }
                        if (!(listIterator.previous().length() == 0)) {
                            parts = CollectionsKt.take(strings, listIterator.nextIndex() + 1);
                            break;
                        }
                    }
                }
                elements = parts.toArray(new String[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (elements != null) {
                Iterator<String> iterator = ArrayIteratorKt.iterator(elements);
                while (iterator.hasNext()) {
                    // Braces are removed before splitting and trailing empty fields are trimmed in
                    // the same way, while inner empty fields are kept. "{x,A,,1,2,3,4.5}" gives
                    // seven fields, the third of them empty.
                    List<String> strings2 = new Regex("\\,").split(StringsKt.replace(StringsKt.replace(iterator.next(), "{", "", false), "}", "", false), 0);
                    elems = CollectionsKt.emptyList();
                    if (!strings2.isEmpty()) {
                        ListIterator<String> listIterator2 = strings2.listIterator(strings2.size());
                        while (true) {
                            if (listIterator2.hasPrevious()) {
                                if (!(listIterator2.previous().length() == 0)) {
                                    elems = CollectionsKt.take(strings2, listIterator2.nextIndex() + 1);
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    itemList.add(elems.toArray(new String[0]));
                }
                items = itemList;
            }
            ArrayList<RoutePoint> found = new ArrayList<>();
            for (String[] fields : items) {
                if (fields != null && fields.length == 7 || fields.length == 8 || fields.length == 9) {
                    point = new RoutePoint();
                    if (fields[0] != null && fields[0].length() == 1) {
                        fields[0].charAt(0);
                    }
                    // The symbol is field 1 when that field is exactly one character long,
                    // otherwise a space.
                    point.symbol = fields[1] != null && fields[1].length() == 1 ? fields[1].charAt(0) : ' ';
                    // Field 3 becomes the index, or 0 when it is empty or not numeric.
                    point.index = parseIntOrZero(fields[3]);
                    parseIntOrZero(fields[4]);
                    parseIntOrZero(fields[5]);
                    // Field 6 must parse as a double; NumberFormatException from
                    // Double.parseDouble is not caught in this method.
                    point.value = Double.parseDouble(fields[6]);

                    // the optional trailing fields are parsed but not stored
                    if (fields.length >= 8) {
                        Double.parseDouble(fields[7]);
                        if (fields.length >= 9) {
                            Double.parseDouble(fields[8]);
                        }
                    }
                    found.add(point);
                }
            }
            // Groups of any other size are skipped without rejecting the frame.
            this.points = found.toArray(new RoutePoint[0]);
        }
        return this.valid;
    }
}
