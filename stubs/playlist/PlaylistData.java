// Stand-in for a part of an m3u8 playlist library.
package playlist;

/**
 * One variant of a master playlist: its URI and stream attributes.
 */
public final class PlaylistData {
    public final String uri;
    public final MuxerContext streamInfo;

    public PlaylistData(String uri, MuxerContext streamInfo) {
        this.uri = uri;
        this.streamInfo = streamInfo;
    }
}
