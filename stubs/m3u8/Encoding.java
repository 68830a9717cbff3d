// Stand-in for a part of an m3u8 playlist library.
package m3u8;

/**
 * The text encoding a playlist is written in.
 */
public enum Encoding {
    UTF_8
}
