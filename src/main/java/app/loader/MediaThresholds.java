/*
 * Constants only; the private constructor keeps the class from being instantiated.
 */
package app.loader;

/**
 * Size limits of direct media found once a page has a live stream: smaller files are taken for
 * previews and ads and are not offered.
 */
public final class MediaThresholds {
    /**
     * 1024 * 1024 = 1,048,576 bytes, one mebibyte; a file must be at least this long to be
     * offered.
     */
    public static final long minContentLength = 1024L * 1024L;
    /** The length assumed when the server gives none. */
    public static final int fallbackLength = -1;

    private MediaThresholds() {
    }
}
