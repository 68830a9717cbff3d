/*
 * Unchecked base exception for playlist parse failures; both constructors prefix the caller's
 * message with a fixed parse-failure phrase, and the second also keeps the cause.
 */
package app.playlist;

import lists.ListUtils;

public abstract class PlaylistParseException extends RuntimeException {

    public PlaylistParseException(String message) {
        super(ListUtils.concat("Can't parse media site playlist file: ", message));
    }

    public PlaylistParseException(String message, Throwable throwable) {
        super(ListUtils.concat("Can't parse media site playlist file: ", message), throwable);
    }
}
