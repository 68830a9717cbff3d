// Stand-in for a part of an m3u8 playlist library.
package app.hls;

/**
 * A master playlist as written to a file: the content, the tag-set version and whether the
 * extended format is used.
 */
public final class MasterPlaylistFile {
    public final MasterPlaylist master;
    public final Object media;
    public final boolean extended;
    public final int version;

    public MasterPlaylistFile(MasterPlaylist master, Object media, boolean extended, int version) {
        this.master = master;
        this.media = media;
        this.extended = extended;
        this.version = version;
    }
}
