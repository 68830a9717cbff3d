/*
 * Normalizes MIME strings so that differently written forms of one type compare equal.
 */
package app.media.track;

import java.util.Locale;

/**
 * The bare MIME type of a MIME string, without parameters and in lower case.
 */
public final class MimeTypeResolver {
    private MimeTypeResolver() {
    }

    /** e.g. "Video/MP4; codecs=avc1" gives "video/mp4". */
    public static String resolve(String mimeType) {
        // With no semicolon the whole string is kept, so "video/mp4" passes through unchanged; a
        // null input throws NullPointerException here.
        int semicolon = mimeType.indexOf(';');
        // Trimming after the cut removes the space left before ';'. Locale.ROOT keeps lower-casing
        // the same on every device locale, e.g. " AUDIO/WebM " gives "audio/webm".
        return (semicolon == -1 ? mimeType : mimeType.substring(0, semicolon)).trim().toLowerCase(Locale.ROOT);
    }
}
