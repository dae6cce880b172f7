package app.gps;

import b4.s_2;
import q4.a_2;
import q4.d_2;
import q4.i_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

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
        String str = i_2.V0(new String(data, start, length, a_2.a), "}{", "},{");
        this.valid = str.length() > 8;
        if (!this.valid) {
            return false;
        }
        String substring = str.substring(0, 7);
        s_2.j("this as java.lang.String\u2026ing(startIndex, endIndex)", substring);
        String substring2 = str.substring(9);
        s_2.j("this as java.lang.String).substring(startIndex)", substring2);
        this.valid = s_2.f(substring, ",DLINK,") && substring2.length() > 0;
        if (this.valid) {
            List<String[]> e = null;
            int atIndex = i_2.M0(substring2, '@', 0, false, 6);
            if (atIndex > 0) {
                substring2 = substring2.substring(0, atIndex);
                s_2.j("this as java.lang.String\u2026ing(startIndex, endIndex)", substring2);
            }
            ArrayList<String[]> newValue = new ArrayList<>();
            try {
                List<String> strings = new d_2("\\},").a(substring2);
                // trailing empty parts are dropped
                mutableList = b4.n.c;
                if (!strings.isEmpty()) {
                    ListIterator<String> listIterator = strings.listIterator(strings.size());
                    while (true) {
                        if (!listIterator.hasPrevious()) {
                            break;
                        }
                        if (!(listIterator.previous().length() == 0)) {
                            mutableList = b4.l_2.t0(strings, listIterator.nextIndex() + 1);
                            break;
                        }
                    }
                }
                elements = mutableList.toArray(new String[0]);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            if (elements != null) {
                k.l_2 iterator = s_2.I(elements);
                while (iterator.hasNext()) {
                    List<String> strings2 = new d_2("\\,").a(i_2.V0(i_2.V0((String) iterator.next(), "{", ""), "}", ""));
                    elems = b4.n.c;
                    if (!strings2.isEmpty()) {
                        ListIterator<String> listIterator2 = strings2.listIterator(strings2.size());
                        while (true) {
                            if (listIterator2.hasPrevious()) {
                                if (!(listIterator2.previous().length() == 0)) {
                                    elems = b4.l_2.t0(strings2, listIterator2.nextIndex() + 1);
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
