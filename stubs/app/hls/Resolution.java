// Stand-in for a part of an m3u8 playlist library.
package app.hls;

/**
 * The RESOLUTION of a variant.
 */
public final class Resolution {
    public final int width;
    public final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
