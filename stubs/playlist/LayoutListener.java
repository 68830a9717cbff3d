// Stand-in for a part of an m3u8 playlist library.
package playlist;

/**
 * An EXTINF: the segment duration in seconds and its optional title.
 */
public final class LayoutListener {
    public final float duration;
    public final String title;

    public LayoutListener(float duration, String title) {
        this.duration = duration;
        this.title = title;
    }
}
