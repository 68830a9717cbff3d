// Stand-in for a part of an m3u8 playlist library.
package parser;

/**
 * A playlist that could not be read or written; detail tells what was wrong.
 */
public class PlaylistException extends Exception {
    public final Object detail;

    public PlaylistException(String message, Object detail) {
        super(message);
        this.detail = detail;
    }
}
