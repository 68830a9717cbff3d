// Stand-in for a part of an m3u8 playlist library.
package playlist;

/**
 * The TYPE of an EXT-X-MEDIA rendition.
 */
public enum ProgressListener {
    AUDIO,
    VIDEO,
    SUBTITLES,
    CLOSED_CAPTIONS
}
