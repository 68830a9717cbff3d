// Stand-in for a part of an m3u8 playlist library.
package playlist;

import java.util.List;

/**
 * A media playlist: its segments and the playlist-wide tags.
 */
public final class MediaPlaylist {
    public final List tracks;
    public final List unknownTags;
    public final int targetDuration;
    public final Object startData;
    public final int mediaSequenceNumber;
    public final boolean iframesOnly;
    /** The EXT-X-PLAYLIST-TYPE, or null when the playlist gives none. */
    public final PlaylistType liveUrl;
    /** True when the playlist has EXT-X-ENDLIST, so no more segments will be added. */
    public final boolean live;

    public MediaPlaylist(List tracks, List unknownTags, int targetDuration, Object startData, int mediaSequenceNumber,
                         boolean iframesOnly, PlaylistType playlistType, boolean endList) {
        this.tracks = tracks;
        this.unknownTags = unknownTags;
        this.targetDuration = targetDuration;
        this.startData = startData;
        this.mediaSequenceNumber = mediaSequenceNumber;
        this.iframesOnly = iframesOnly;
        this.liveUrl = playlistType;
        this.live = endList;
    }

    /** A VOD playlist, or one that has ended, is complete; any other is a live stream. */
    public boolean isVod() {
        return liveUrl == PlaylistType.VOD || live;
    }
}
