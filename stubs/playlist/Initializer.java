// Stand-in for a part of an m3u8 playlist library.
package playlist;

/**
 * An EXT-X-MAP: the URI of the init section and its optional BYTERANGE.
 */
public final class Initializer {
    public final String uri;
    public final String byteRange;

    public Initializer(String uri, String byteRange) {
        this.uri = uri;
        this.byteRange = byteRange;
    }
}
