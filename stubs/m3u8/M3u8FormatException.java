// Stand-in for a part of an m3u8 playlist library.
package m3u8;

/**
 * A playlist value that cannot be written in the m3u8 format.
 */
public class M3u8FormatException extends Exception {
    public M3u8FormatException(String message) {
        super(message);
    }
}
