// Stand-in for a part of AndroidX Media3 (DASH).
package dash;

/**
 * A representation split into numbered segments.
 */
public final class MultiSegmentRepresentation extends Representation {
    public SegmentBase segmentBase;

    /**
     * Numbered segments of a fixed duration (in the timescale) with a url template holding $Number$.
     */
    public static final class SegmentBase {
        public long startNumber = 1;
        public long timescale = 1;
        public long duration;
        public String mediaTemplate;

        /** -1 when the count is unbounded (no period duration). */
        public long getSegmentCount(long periodDurationUs) {
            if (periodDurationUs < 0 || this.duration <= 0) return -1;
            long durationUs = this.duration * 1000000L / this.timescale;
            return (periodDurationUs + durationUs - 1) / durationUs;
        }

        public RangedUri getSegmentUrl(long number, Representation representation) {
            // Only $Number$ is replaced and the representation is ignored; Media3 also fills
            // $RepresentationID$, $Bandwidth$, $Time$ and width formats.
            return new RangedUri(this.mediaTemplate.replace("$Number$", Long.toString(number)));
        }

        public long getSegmentDurationUs(long number, long periodDurationUs) {
            long durationUs = this.duration * 1000000L / this.timescale;
            long lastNumber = this.startNumber + getSegmentCount(periodDurationUs) - 1;
            return number == lastNumber && periodDurationUs >= 0
                    ? periodDurationUs - (number - this.startNumber) * durationUs : durationUs;
        }
    }
}
