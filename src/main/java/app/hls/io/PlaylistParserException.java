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
