// Stand-in for a merged class of Google Analytics for Firebase under the obfuscated name the code uses: a pending local broadcast (a: the intent, b: its
// receivers), an event source (b: its listener), a card view's delegate (a: its background drawable, b: the card; G() prevent corner overlap,
// K(...) shadow padding) and, kind 23, the WebVTT subtitle parser (parse gives each cue's text, tags removed).
package com.google.android.gms.internal.measurement;

import android.view.View;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import subtitles.SubtitleParser;

public class s4_2 implements SubtitleParser {
    public final Object a;
    public final Object b;
    public final int kind;
    public boolean preventCornerOverlap = true;

    public s4_2(Object a, Object b) {
        this.a = a;
        this.b = b;
        this.kind = 0;
    }

    public s4_2(int kind) {
        this.a = null;
        this.b = null;
        this.kind = kind;
    }

    public final boolean G() {
        return preventCornerOverlap;
    }

    public final void K(int left, int top, int right, int bottom) {
        ((View) b).setPadding(left, top, right, bottom);
    }

    // WebVTT: after the header, each block with a "-->" timing line is a cue whose text lines run to the next blank line; NOTE/STYLE blocks have none.
    @Override
    public List<CharSequence> parse(byte[] data) {
        List<CharSequence> cues = new ArrayList<>();
        String[] lines = new String(data, StandardCharsets.UTF_8).replace("\r\n", "\n").replace('\r', '\n').split("\n", -1);
        int i = 0;
        while (i < lines.length && !lines[i].trim().isEmpty()) {
            i++;
        }
        while (i < lines.length) {
            if (lines[i].contains("-->")) {
                StringBuilder text = new StringBuilder();
                for (i++; i < lines.length && !lines[i].trim().isEmpty(); i++) {
                    if (text.length() > 0) {
                        text.append('\n');
                    }
                    text.append(lines[i]);
                }
                cues.add(plain(text.toString()));
            } else {
                i++;
            }
        }
        return cues;
    }

    static String plain(String cueText) {
        return cueText.replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;", "&");
    }
}
