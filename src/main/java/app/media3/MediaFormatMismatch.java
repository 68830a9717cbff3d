/*
 * A checked exception with a fixed message, so callers must catch or declare it where muxing is
 * attempted.
 */
package app.media3;

/**
 * The video and audio tracks need different containers, so they cannot be muxed into one file.
 */
public final class MediaFormatMismatch extends Exception {
    public MediaFormatMismatch() {
        super("Video and audio tracks need different containers");
    }
}
