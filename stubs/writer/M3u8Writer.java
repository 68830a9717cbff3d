// Stand-in for a part of an m3u8 playlist library.
package writer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import m3u8.M3u8FormatException;
import m3u8.M3u8PlaylistException;

import playlist.Initializer;
import playlist.MediaPlaylist;
import playlist.Playlist;
import playlist.PlaylistType;
import playlist.TrackData;

/**
 * Writes a media playlist in the m3u8 text format. The stream is flushed, not closed.
 */
public final class M3u8Writer {
    public final OutputStream stream;
    public final int flags;

    public M3u8Writer(OutputStream stream, int flags) {
        this.stream = stream;
        this.flags = flags;
    }

    public void write(Playlist playlist) throws IOException, M3u8FormatException, M3u8PlaylistException {
        MediaPlaylist media = playlist.right;
        if (media == null) {
            throw new M3u8PlaylistException("Only media playlists can be written");
        }
        Writer out = new OutputStreamWriter(stream, StandardCharsets.UTF_8);
        out.write("#EXTM3U\n");
        out.write("#EXT-X-VERSION:" + playlist.version + "\n");
        out.write("#EXT-X-TARGETDURATION:" + media.targetDuration + "\n");
        out.write("#EXT-X-MEDIA-SEQUENCE:" + media.mediaSequenceNumber + "\n");
        if (media.liveUrl != null) {
            out.write("#EXT-X-PLAYLIST-TYPE:" + media.liveUrl.name() + "\n");
        }
        Initializer lastInit = null;
        Integer lastSequence = null;
        for (Object item : media.tracks) {
            TrackData track = (TrackData) item;
            if (track.uri == null || track.uri.isEmpty()) {
                throw new M3u8FormatException("Segment without URI");
            }
            if (lastSequence != null && lastSequence != track.discontinuitySequence || track.hasGap) {
                out.write("#EXT-X-DISCONTINUITY\n");
            }
            lastSequence = track.discontinuitySequence;
            if (track.initializer != null && track.initializer != lastInit) {
                out.write("#EXT-X-MAP:URI=\"" + track.initializer.uri + "\""
                        + (track.initializer.byteRange != null ? ",BYTERANGE=\"" + track.initializer.byteRange + "\"" : "") + "\n");
                lastInit = track.initializer;
            }
            float duration = track.trackInfo != null ? track.trackInfo.duration : 0;
            String title = track.trackInfo != null && track.trackInfo.title != null ? track.trackInfo.title : "";
            out.write(String.format(Locale.US, "#EXTINF:%.3f,%s\n", duration, title));
            out.write(track.uri + "\n");
        }
        if (media.liveUrl == PlaylistType.VOD || media.live) {
            out.write("#EXT-X-ENDLIST\n");
        }
        out.flush();
    }
}
