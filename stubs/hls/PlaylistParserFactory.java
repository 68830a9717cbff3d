// Stand-in for a part of AndroidX Media3 (HLS).
package hls;

import upstream.ResponseParser;

/**
 * Makes the parsers of HLS playlists.
 */
public interface PlaylistParserFactory {
    ResponseParser createPlaylistParser(MultivariantPlaylist multivariantPlaylist, MediaPlaylist previousPlaylist);

    ResponseParser createDefaultPlaylistParser();
}
