// Stand-in for a part of an m3u8 playlist library.
package app.hls;

/**
 * The TYPE of an EXT-X-MEDIA rendition.
 */
public enum MediaType {
    AUDIO("AUDIO"),
    VIDEO("VIDEO"),
    SUBTITLES("SUBTITLES"),
    CLOSED_CAPTIONS("CLOSED-CAPTIONS");

    public final String value;

    MediaType(String value) {
        this.value = value;
    }
}
