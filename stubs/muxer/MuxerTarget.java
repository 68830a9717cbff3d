// Stand-in for a part of an m3u8 playlist library.
package muxer;

import hls.ParseContext;
import hls.SegmentContext;

/**
 * Takes the URI line that follows an EXT-X-STREAM-INF while a master playlist is parsed.
 */
public interface MuxerTarget {
    void commitEntry(String uri, SegmentContext session, ParseContext listener);
}
