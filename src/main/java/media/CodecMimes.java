/*
 * Maps a codec string to a MIME type by prefix matching alone, checking the prefixes in a fixed
 * order.
 */
package media;

/**
 * The MIME type of an RFC 6381 codec string, as CODECS attributes give them.
 */
public final class CodecMimes {
    private CodecMimes() {
    }

    /** e.g. "avc1.4d401f" gives "video/avc" and "mp4a.40.2" gives "audio/mp4a-latm"; null when unknown. */
    public static String mimeTypeOf(String codec) {
        if (codec == null) {
            return null;
        }
        // Trimming and lower-casing first means " AVC1.4D401F" also gives "video/avc". An empty
        // string matches nothing and gives null.
        String c = codec.trim().toLowerCase();
        if (c.startsWith("avc1") || c.startsWith("avc3")) {
            return "video/avc";
        }
        if (c.startsWith("hev1") || c.startsWith("hvc1")) {
            return "video/hevc";
        }
        // Both the "vp09" form and the short "vp9" form give VP9.
        if (c.startsWith("vp09") || c.startsWith("vp9")) {
            return "video/x-vnd.on2.vp9";
        }
        if (c.startsWith("vp8")) {
            return "video/x-vnd.on2.vp8";
        }
        if (c.startsWith("av01")) {
            return "video/av01";
        }
        if (c.startsWith("mp4a")) {
            return "audio/mp4a-latm";
        }
        if (c.startsWith("ac-3")) {
            return "audio/ac3";
        }
        if (c.startsWith("ec-3")) {
            return "audio/eac3";
        }
        if (c.startsWith("opus")) {
            return "audio/opus";
        }
        if (c.startsWith("flac")) {
            return "audio/flac";
        }
        if (c.startsWith("stpp") || c.startsWith("wvtt")) {
            // The two subtitle codecs share one branch: "stpp" gives "application/ttml+xml" and
            // "wvtt" gives "application/x-mp4-vtt".
            return "application/" + (c.startsWith("stpp") ? "ttml+xml" : "x-mp4-vtt");
        }
        return null;
    }
}
