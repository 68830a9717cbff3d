// Stand-in for a part of an m3u8 playlist library.
package playlist;

import java.util.List;

/**
 * A master playlist: its variants and its renditions.
 */
public final class Configuration2 {
    public final List playlists;
    public final List mediaData;

    public Configuration2(List playlists, List mediaData) {
        this.playlists = playlists;
        this.mediaData = mediaData;
    }
}
