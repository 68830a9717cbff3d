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
