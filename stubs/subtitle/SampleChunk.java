// Stand-in for a part of AndroidX Media3.
package subtitle;

import java.util.List;

/**
 * Subtitle items shown together from a start time for a duration.
 */
public final class SampleChunk {
    public final List items;
    public final long startTimeUs;
    public final long durationUs;

    public SampleChunk(List items, long startTimeUs, long durationUs) {
        this.items = items;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
