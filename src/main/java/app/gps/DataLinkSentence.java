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
    public static int parseIntOrZero(String s) {
        if (s != null && s.length() > 0) {
            try {
                return Integer.parseInt(s);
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
        Collection<String> mutableList;
        RoutePoint p;
        this.points = null;
        this.valid = isHexChecksumValid(data, start, length);
        if (!this.valid) {
            return false;
        }
        String str = StringsKt.replace(new String(data, start, length, Charsets.UTF_8), "}{", "},{", false);
        this.valid = str.length() > 8;
        if (!this.valid) {
            return false;
        }
        String substring = str.substring(0, 7);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        String substring2 = str.substring(9);
        Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
        this.valid = Intrinsics.areEqual(substring, ",DLINK,") && substring2.length() > 0;
        if (this.valid) {
            List<String[]> e = null;
            int atIndex = StringsKt.indexOf(substring2, '@', 0, false);
            if (atIndex > 0) {
                substring2 = substring2.substring(0, atIndex);
                Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            }
            ArrayList<String[]> newValue = new ArrayList<>();
            try {
                List<String> strings = new Regex("\\},").split(substring2, 0);
                // trailing empty parts are dropped
                mutableList = CollectionsKt.emptyList();
                if (!strings.isEmpty()) {
                    ListIterator<String> listIterator = strings.listIterator(strings.size());
                    while (true) {
                        if (!listIterator.hasPrevious()) {
                            break;
                        }
                        if (!(listIterator.previous().length() == 0)) {
                            mutableList = CollectionsKt.take(strings, listIterator.nextIndex() + 1);
                            break;
                        }
                    }
                }
                elements = mutableList.toArray(new String[0]);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            if (elements != null) {
                Iterator<String> iterator = ArrayIteratorKt.iterator(elements);
                while (iterator.hasNext()) {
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
                    newValue.add(elems.toArray(new String[0]));
                }
                e = newValue;
            }
            ArrayList<RoutePoint> newValue2 = new ArrayList<>();
            for (String[] strArr2 : e) {
                if (strArr2 != null && strArr2.length == 7 || strArr2.length == 8 || strArr2.length == 9) {
                    p = new RoutePoint();
                    if (strArr2[0] != null && strArr2[0].length() == 1) {
                        strArr2[0].charAt(0);
                    }
                    p.symbol = strArr2[1] != null && strArr2[1].length() == 1 ? strArr2[1].charAt(0) : ' ';
                    p.index = parseIntOrZero(strArr2[3]);
                    parseIntOrZero(strArr2[4]);
                    parseIntOrZero(strArr2[5]);
                    p.value = Double.parseDouble(strArr2[6]);

                    // the optional trailing fields are parsed but not stored
                    if (strArr2.length >= 8) {
                        Double.parseDouble(strArr2[7]);
                        if (strArr2.length >= 9) {
                            Double.parseDouble(strArr2[8]);
                        }
                    }
                    newValue2.add(p);
                }
            }
            this.points = newValue2.toArray(new RoutePoint[0]);
        }
        return this.valid;
    }
}
