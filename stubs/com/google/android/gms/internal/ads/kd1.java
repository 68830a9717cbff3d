// Stand-in for a merged helper of the Google Mobile Ads SDK under the obfuscated name the code uses; the code uses it for string joins, the last list element,
// the names of the file sort orders, warning logs, and a subtitle parser's legacy decode (a).
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import subtitle.OutputOptions;
import subtitle.Subtitle;
import subtitle.SubtitleParser;

public final class kd1 {
    static final String[] SORT_ORDERS = {"DEFAULT", "NAME_ASC", "NAME_DESC", "DATE_ASC", "DATE_DESC", "SIZE_ASC", "SIZE_DESC"};
    static final String[] FORMATS = {"FORMAT_0", "FORMAT_1"};

    private kd1() {
    }

    public static String k(String a, String b) {
        return a + b;
    }

    public static String l(String a, String b, String c) {
        return a + b + c;
    }

    public static String i(String a, int b) {
        return a + b;
    }

    public static String j(String a, int b, String c) {
        return a + b + c;
    }

    public static void s(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    // The element `fromEnd` places before the end (1 = the last one).
    public static Object h(List list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    // Name of a 1-based file sort order, and back.
    public static String x(int sortOrder) {
        return SORT_ORDERS[sortOrder - 1];
    }

    public static int C(String name) {
        for (int i = 0; i < SORT_ORDERS.length; i++) {
            if (SORT_ORDERS[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("No sort order " + name);
    }

    // Name of a 1-based document format.
    public static String A(int format) {
        return format >= 1 && format <= FORMATS.length ? FORMATS[format - 1] : "null";
    }

    public static void u(String message, int value) {
        Log.w("kd1", message + value);
    }

    public static void q(String message, int value) {
        Log.w("kd1", message + value);
    }

    // SubtitleParser's legacy decode: the whole range parsed with every cue output, the cues gathered into one Subtitle.
    public static Subtitle a(SubtitleParser parser, byte[] data, int offset, int length) {
        ArrayList<Object> cues = new ArrayList<>();
        parser.parseWebvtt(data, offset, length, new OutputOptions(-9223372036854775807L, true), cues::add);
        return new CueList(cues);
    }

    // The cues (subtitle.TimedCues) of a decoded sample.
    public static final class CueList implements Subtitle {
        public final List<Object> cues;

        CueList(List<Object> cues) {
            this.cues = cues;
        }
    }
}
