// Stand-in for a part of an m3u8 playlist library.
package app.output;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import app.hls.MasterPlaylist;
import app.hls.MasterPlaylistFile;
import app.hls.Rendition;
import app.hls.StreamInfo;
import app.hls.Variant;
import app.hls.io.PlaylistWriterException;

/**
 * Writes a master playlist in the m3u8 text format: its renditions as EXT-X-MEDIA lines and its
 * variants as EXT-X-STREAM-INF lines with their URIs. The stream is flushed and closed.
 */
public final class PlaylistOutputWriter {
    public final OutputStream stream;
    public final int flags;

    public PlaylistOutputWriter(OutputStream stream, int flags) {
        this.stream = stream;
        this.flags = flags;
    }

    public void write(MasterPlaylistFile playlist) throws IOException, PlaylistWriterException {
        MasterPlaylist master = playlist.master;
        if (master == null || master.variants == null || master.variants.isEmpty()) {
            throw new PlaylistWriterException("A master playlist needs a variant", master);
        }
        try (Writer out = new OutputStreamWriter(stream, StandardCharsets.UTF_8)) {
            out.write("#EXTM3U\n");
            out.write("#EXT-X-VERSION:" + playlist.version + "\n");
            if (master.renditions != null) {
                for (Object item : master.renditions) {
                    Rendition media = (Rendition) item;
                    StringBuilder line = new StringBuilder("#EXT-X-MEDIA:TYPE=").append(media.type.value);
                    if (media.uri != null) {
                        line.append(",URI=\"").append(media.uri).append('"');
                    }
                    line.append(",GROUP-ID=\"").append(media.groupId).append('"');
                    if (media.language != null) {
                        line.append(",LANGUAGE=\"").append(media.language).append('"');
                    }
                    line.append(",NAME=\"").append(media.name).append('"');
                    line.append(",DEFAULT=").append(media.isDefault ? "YES" : "NO");
                    line.append(",AUTOSELECT=").append(media.autoSelect ? "YES" : "NO");
                    out.write(line.append('\n').toString());
                }
            }
            for (Object item : master.variants) {
                Variant variant = (Variant) item;
                StreamInfo info = variant.streamInfo;
                StringBuilder line = new StringBuilder("#EXT-X-STREAM-INF:BANDWIDTH=").append(info.bandwidth);
                if (info.averageBandwidth > 0) {
                    line.append(",AVERAGE-BANDWIDTH=").append(info.averageBandwidth);
                }
                if (info.codecs != null && !info.codecs.isEmpty()) {
                    line.append(",CODECS=\"").append(join(info.codecs)).append('"');
                }
                if (info.resolution != null) {
                    line.append(",RESOLUTION=").append(info.resolution.width).append('x').append(info.resolution.height);
                }
                if (!Float.isNaN(info.frameRate)) {
                    line.append(",FRAME-RATE=").append(String.format(Locale.US, "%.3f", info.frameRate));
                }
                if (info.audio != null) {
                    line.append(",AUDIO=\"").append(info.audio).append('"');
                }
                if (info.video != null) {
                    line.append(",VIDEO=\"").append(info.video).append('"');
                }
                out.write(line.append('\n').toString());
                out.write(variant.uri + "\n");
            }
            out.flush();
        }
    }

    private static String join(List codecs) {
        StringBuilder sb = new StringBuilder();
        for (Object codec : codecs) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(codec);
        }
        return sb.toString();
    }
}
