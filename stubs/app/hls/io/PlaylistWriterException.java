// Stand-in for a part of an m3u8 playlist library.
package app.hls.io;

import parser.PlaylistException;

/**
 * A playlist that could not be written, such as a master playlist without variants.
 */
public final class PlaylistWriterException extends PlaylistException {
    public PlaylistWriterException(String message, Object detail) {
        super(message, detail);
    }
}
