/*
 * Shared list of codec identifier strings filled once at class load; vp9, hvc1 and hev1 are added
 * only on API level 24 or later.
 */
package app.media.codecs;

import android.os.Build;

import java.util.ArrayList;

public abstract class SupportedCodecs {

    /**
     * A plain mutable ArrayList, so other code can still change it after initialisation.
     */
    public static final ArrayList supportedCodecs;

    static {
        ArrayList arrayList = new ArrayList(16);
        supportedCodecs = arrayList;
        if (arrayList.size() == 0) {
            supportedCodecs.add("avc");
            supportedCodecs.add("mp4a");
            supportedCodecs.add("mp4v");
            supportedCodecs.add("vp8");
            // On API 24 and later the order is avc, mp4a, mp4v, vp8, vp9, vorbis, hvc1, hev1;
            // below that, vp9 and both HEVC entries are absent.
            if (Build.VERSION.SDK_INT >= 24) {
                supportedCodecs.add("vp9");
            }
            supportedCodecs.add("vorbis");
            if (Build.VERSION.SDK_INT >= 24) {
                supportedCodecs.add("hvc1");
            }
            if (Build.VERSION.SDK_INT >= 24) {
                supportedCodecs.add("hev1");
            }
        }
    }
}
