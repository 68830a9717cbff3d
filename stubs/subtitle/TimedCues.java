// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: CuesWithTiming.
package subtitle;

import java.util.List;

public final class TimedCues {
    public final List cues;
    public final long startTimeUs;
    public final long durationUs;

    public TimedCues(List cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
