// Stand-in for a part of an m3u8 playlist library.
package hls;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import hlsdata.SegmentIndex;

import muxer.MuxerTarget;

import playlist.Configuration2;
import playlist.Initializer;
import playlist.InputCallback;
import playlist.LayoutListener;
import playlist.MediaPlaylist;
import playlist.MuxerContext;
import playlist.Playlist;
import playlist.PlaylistType;
import playlist.ProgressListener;

/**
 * Reads an HLS playlist, master or media, line by line. Segment URI lines go to the segment
 * handler, which records them in the parse state.
 */
public final class ParseContext {
    public final SegmentHandler handler;
    public final MuxerTarget variants;
    public final ParseState previous;

    public ParseContext(SegmentHandler handler, MuxerTarget variants, ParseState previous) {
        this.handler = handler;
        this.variants = variants;
        this.previous = previous != null ? previous : new ParseState(null);
    }

    public Playlist parse(InputStream input) throws IOException, ParseException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        ParseState state = new ParseState(previous);
        List renditions = new ArrayList();
        List unknownTags = new ArrayList();
        boolean header = false;
        boolean master = false;
        boolean endList = false;
        boolean iframesOnly = false;
        PlaylistType playlistType = null;
        int targetDuration = 0;
        int mediaSequence = 0;
        int version = 1;
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (!header) {
                if (!line.startsWith("#EXTM3U")) {
                    throw ParseException.create(1, line, "missing #EXTM3U");
                }
                header = true;
                continue;
            }
            if (!line.startsWith("#")) {
                if (state.pending != null) {
                    master = true;
                    variants.commitEntry(line, new SegmentContext(state, false), this);
                } else {
                    handler.handleSegment(line, new SegmentContext(state, true), this);
                }
                continue;
            }
            if (!line.startsWith("#EXT")) {
                continue;
            }
            int colon = line.indexOf(':');
            String tag = colon == -1 ? line : line.substring(0, colon);
            String value = colon == -1 ? "" : line.substring(colon + 1);
            try {
                switch (tag) {
                    case "#EXT-X-STREAM-INF":
                        state.pending = streamInfo(parseAttributes(value));
                        break;
                    case "#EXT-X-MEDIA":
                        master = true;
                        renditions.add(rendition(parseAttributes(value), line));
                        break;
                    case "#EXTINF": {
                        int comma = value.indexOf(',');
                        String duration = comma == -1 ? value : value.substring(0, comma);
                        String title = comma == -1 || comma == value.length() - 1 ? null : value.substring(comma + 1);
                        state.keyInfo = new LayoutListener(Float.parseFloat(duration.trim()), title);
                        break;
                    }
                    case "#EXT-X-KEY": {
                        Map attributes = parseAttributes(value);
                        state.encryption = "NONE".equals(attributes.get("METHOD")) ? null : attributes;
                        break;
                    }
                    case "#EXT-X-MAP": {
                        Map attributes = parseAttributes(value);
                        if (attributes.get("URI") == null) {
                            throw ParseException.create(2, line, "EXT-X-MAP without URI");
                        }
                        state.trackRef = new Initializer((String) attributes.get("URI"), (String) attributes.get("BYTERANGE"));
                        break;
                    }
                    case "#EXT-X-BYTERANGE":
                        state.schemeInfo = value;
                        break;
                    case "#EXT-X-DISCONTINUITY":
                        state.discontinuity = true;
                        if (state.sequence != null) {
                            state.sequence = state.sequence + 1;
                        }
                        break;
                    case "#EXT-X-DISCONTINUITY-SEQUENCE":
                        state.sequence = Integer.parseInt(value.trim());
                        break;
                    case "#EXT-X-TARGETDURATION":
                        targetDuration = Integer.parseInt(value.trim());
                        break;
                    case "#EXT-X-MEDIA-SEQUENCE":
                        mediaSequence = Integer.parseInt(value.trim());
                        break;
                    case "#EXT-X-PLAYLIST-TYPE":
                        playlistType = PlaylistType.valueOf(value.trim());
                        break;
                    case "#EXT-X-ENDLIST":
                        endList = true;
                        break;
                    case "#EXT-X-I-FRAMES-ONLY":
                        iframesOnly = true;
                        break;
                    case "#EXT-X-VERSION":
                        version = Integer.parseInt(value.trim());
                        break;
                    default:
                        unknownTags.add(line);
                        break;
                }
            } catch (IllegalArgumentException e) {
                throw ParseException.create(2, line, e.getMessage());
            }
        }
        if (!header) {
            throw ParseException.create(1, null, "empty playlist");
        }
        if (state.pending != null) {
            throw ParseException.create(3, null, "EXT-X-STREAM-INF without URI");
        }
        state.segmentIndex = new SegmentIndex(state.entries);
        if (master) {
            return new Playlist(new Configuration2(state.entries, renditions), null, true, version);
        }
        return new Playlist(null, new MediaPlaylist(state.entries, unknownTags, targetDuration, null, mediaSequence,
                iframesOnly, playlistType, endList), true, version);
    }

    static MuxerContext streamInfo(Map attributes) {
        String bandwidth = (String) attributes.get("BANDWIDTH");
        String codecs = (String) attributes.get("CODECS");
        String resolution = (String) attributes.get("RESOLUTION");
        String frameRate = (String) attributes.get("FRAME-RATE");
        MuxerContext.Resolution size = null;
        if (resolution != null) {
            int x = resolution.indexOf('x');
            size = new MuxerContext.Resolution(Integer.parseInt(resolution.substring(0, x)), Integer.parseInt(resolution.substring(x + 1)));
        }
        return new MuxerContext(bandwidth != null ? Integer.parseInt(bandwidth) : 0,
                codecs != null ? Arrays.asList(codecs.split(",")) : null, size,
                frameRate != null ? Float.parseFloat(frameRate) : Float.NaN,
                (String) attributes.get("AUDIO"), (String) attributes.get("VIDEO"), (String) attributes.get("SUBTITLES"),
                (String) attributes.get("CLOSED-CAPTIONS"));
    }

    static InputCallback rendition(Map attributes, String line) throws ParseException {
        String type = (String) attributes.get("TYPE");
        String groupId = (String) attributes.get("GROUP-ID");
        if (type == null || groupId == null) {
            throw ParseException.create(2, line, "EXT-X-MEDIA without TYPE or GROUP-ID");
        }
        return new InputCallback(ProgressListener.valueOf(type.replace('-', '_')), (String) attributes.get("URI"), groupId,
                (String) attributes.get("LANGUAGE"), (String) attributes.get("NAME"), "YES".equals(attributes.get("DEFAULT")));
    }

    /** Splits an attribute list such as BANDWIDTH=800000,CODECS="avc1.4d401f,mp4a.40.2". */
    static Map parseAttributes(String list) {
        Map attributes = new LinkedHashMap();
        int i = 0;
        while (i < list.length()) {
            int eq = list.indexOf('=', i);
            if (eq == -1) {
                break;
            }
            String name = list.substring(i, eq).trim();
            int end;
            String value;
            if (eq + 1 < list.length() && list.charAt(eq + 1) == '"') {
                int close = list.indexOf('"', eq + 2);
                if (close == -1) {
                    throw new IllegalArgumentException("unterminated quoted value");
                }
                value = list.substring(eq + 2, close);
                end = list.indexOf(',', close);
            } else {
                end = list.indexOf(',', eq);
                value = list.substring(eq + 1, end == -1 ? list.length() : end).trim();
            }
            attributes.put(name, value);
            i = end == -1 ? list.length() : end + 1;
        }
        return attributes;
    }
}
