// Stand-in for a part of an m3u8 playlist library.
package hls;

/**
 * A segment URI line as the parser hands it over: the parse state it belongs to, and whether an
 * EXTINF must have come before it.
 */
public final class SegmentContext {
    public final Object state;
    public final boolean required;

    public SegmentContext(Object state, boolean required) {
        this.state = state;
        this.required = required;
    }
}
