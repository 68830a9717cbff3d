// Stand-in for a part of AndroidX Media3 (HLS).
package hls;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import upstream.ResponseParser;

/**
 * Reads a loaded HLS media playlist in the context of its multivariant playlist.
 */
public final class PlaylistParser implements ResponseParser {
    public final MultivariantPlaylist multivariantPlaylist;
    public final MediaPlaylist previousPlaylist;

    public PlaylistParser(MultivariantPlaylist multivariantPlaylist, MediaPlaylist previousPlaylist) {
        this.multivariantPlaylist = multivariantPlaylist;
        this.previousPlaylist = previousPlaylist;
    }

    @Override
    public Object parse(Uri uri, InputStream input) throws IOException {
        // This stub only wraps the raw text and ignores uri; Media3's parser reads the tags into a
        // parsed playlist.
        return new MediaPlaylist(new String(input.readAllBytes(), StandardCharsets.UTF_8));
    }
}
