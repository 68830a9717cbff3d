// Stand-in for a part of an m3u8 playlist library.
package hlsdata;

import java.util.List;

/**
 * The segments of an earlier load of the same media playlist.
 */
public final class SegmentIndex {
    public final List entries;

    public SegmentIndex(List entries) {
        this.entries = entries;
    }
}
