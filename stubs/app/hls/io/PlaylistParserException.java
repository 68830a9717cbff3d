// Stand-in for a part of an m3u8 playlist library.
package app.hls.io;

import parser.PlaylistException;

/**
 * A playlist that could not be read.
 */
public final class PlaylistParserException extends PlaylistException {
    public PlaylistParserException(String message, Object detail) {
        super(message, detail);
    }
}
