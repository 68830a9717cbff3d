// Stand-in for a part of AndroidX Media3.
package timing;

/**
 * Cues shown from a start time for a duration.
 */
public final class TimedCues {
    public final long startTimeUs;
    public final long durationUs;

    public TimedCues(long startTimeUs, long durationUs) {
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
