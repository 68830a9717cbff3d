package m3u8;

/**
 * The text encoding a playlist is written in.
 */
public enum Encoding {
    UTF_8
}
