/*
 * Site-specific playlist parse error that passes its message and optional cause to
 * PlaylistParseException.
 */
package app.sites.eporner;

import app.playlist.PlaylistParseException;

public final class EpornerException extends PlaylistParseException {
    public EpornerException(String message) {
        super(message);
    }

    public EpornerException(String message, Throwable cause) {
        super(message, cause);
    }
}
