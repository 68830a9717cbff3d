package app.media3;

import android.media.MediaFormat;

/**
 * Exception holding the MIME type of a media format.
 */
public final class MediaFormatException extends Exception {
    public final String mimeType;

    public MediaFormatException(MediaFormat format) {
        // A null format yields an empty MIME type rather than throwing.
        this.mimeType = format != null ? format.getString("mime") : "";
    }
}
