// Stand-in for a part of an m3u8 playlist library.
package m3u8;

/**
 * A playlist that is not valid as a whole, such as one with neither a master nor a media part.
 */
public class M3u8PlaylistException extends Exception {
    public M3u8PlaylistException(String message) {
        super(message);
    }
}
