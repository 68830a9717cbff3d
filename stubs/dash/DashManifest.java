// Stand-in for a part of AndroidX Media3 (DASH).
package dash;

import java.util.ArrayList;
import java.util.List;

/**
 * A DASH manifest as the media helper lists its segments: periods of adaptation sets of
 * representations.
 */
public final class DashManifest {
    public boolean dynamic;
    public long durationMs = -1;
    public final List<Period> periods = new ArrayList<>();

    public Period getPeriod(int index) {
        return this.periods.get(index);
    }

    /** The period's duration, else up to the next period's start or the manifest's end; -1 unknown. */
    public long getPeriodDurationUs(int index) {
        Period period = getPeriod(index);
        // Media3 measures only up to the next period's start or the manifest's end, and gives
        // C.TIME_UNSET rather than -1 when the duration is unknown.
        if (period.durationMs >= 0) return period.durationMs * 1000;
        if (index + 1 < this.periods.size()) return (getPeriod(index + 1).startMs - period.startMs) * 1000;
        return this.durationMs >= 0 ? (this.durationMs - period.startMs) * 1000 : -1;
    }

    /** A period of the manifest. */
    public static final class Period {
        public long startMs;
        public long durationMs = -1;
        public final List<AdaptationSet> adaptationSets = new ArrayList<>();
    }
}
