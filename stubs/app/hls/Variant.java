// Stand-in for a part of an m3u8 playlist library.
package app.hls;

/**
 * A variant stream of a master playlist: its URI and stream info.
 */
public final class Variant {
    public final String uri;
    public final StreamInfo streamInfo;

    public Variant(String uri, StreamInfo streamInfo) {
        this.uri = uri;
        this.streamInfo = streamInfo;
    }
}
