// Stand-in for a part of an m3u8 playlist library.
package hls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import hlsdata.SegmentIndex;

import playlist.Initializer;
import playlist.LayoutListener;
import playlist.MuxerContext;

/**
 * What the media playlist parser has read so far: the finished segments and the tags that apply to
 * the next segment.
 */
public final class ParseState {
    /** The state of an earlier load of the same playlist; its index seeds the sequence numbers. */
    public final ParseState previous;
    public SegmentIndex segmentIndex;
    public final List entries = new ArrayList();
    /** The EXT-X-STREAM-INF waiting for its URI line. */
    public MuxerContext pending;
    public Initializer trackRef;
    public LayoutListener keyInfo;
    public Map encryption;
    public String schemeInfo;
    public Integer sequence;
    public boolean discontinuity;

    public ParseState(ParseState previous) {
        this.previous = previous;
    }
}
