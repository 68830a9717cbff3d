/*
 * Declares one method that produces a PlaylistParseException from a string argument.
 */
package app.presets;

import app.playlist.PlaylistParseException;

public interface Resolver {

    PlaylistParseException create(String ignored);
}
