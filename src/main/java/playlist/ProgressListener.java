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
