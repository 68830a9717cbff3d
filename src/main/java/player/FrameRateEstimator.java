/*
 * Judges whether frame timestamps arrive at a steady interval. The first timestamp records a start
 * time and the second fixes the reference interval. Each later interval counts as an anomaly if it
 * differs from that reference by more than 1 ms. A 15-slot ring of flags, indexed by frame count
 * modulo 15, remembers recent anomalies, and anomalyCount always equals the number of set flags.
 * addTimestamp and onNextFrame run the same steps, as do resetState and reset, and hasStableTiming
 * and isSynced.
 */
package player;

import java.util.Arrays;

public final class FrameRateEstimator {

    /**
     * WINDOW_SIZE is the number of flag slots and frame-count threshold; JITTER_THRESHOLD_NS is
     * the allowed difference from the reference interval.
     */
    private static final int WINDOW_SIZE = 15,
                             JITTER_THRESHOLD_NS = 1_000_000; // 1 ms

    /**
     * A slot is cleared only when a later in-tolerance frame lands on the same index, so an
     * anomaly can linger for up to 15 frames.
     */
    public final boolean[]  isFrameAnomaly;

    /**
     * vsyncDurationNs is set only from the first two timestamps and never revised afterwards.
     */
    public long     firstVsyncTime,
                    lastFrameTimeNs,
                    vsyncDurationNs;

    /**
     * These hold the running sum and count of accepted intervals, including the reference interval
     * itself.
     */
    public long     deltaTimeSumNs;
    public long     stableFrameCount;
    public long     totalFrameCount;

    public int anomalyCount;

    /**
     * The variant does not matter: both paths allocate a WINDOW_SIZE flag array.
     */
    public FrameRateEstimator(int variant) {
        if (variant != 1) {
            isFrameAnomaly = new boolean[WINDOW_SIZE];
            return;
        }
        isFrameAnomaly = new boolean[WINDOW_SIZE];
    }

    public final boolean hasStableTiming() {
        // This needs more than 15 frames, meaning at least 16 timestamps and so at least 14
        // compared intervals, with no flagged slot.
        return totalFrameCount > WINDOW_SIZE && anomalyCount == 0;
    }

    public final void addTimestamp(long currentTimeNs) {
        // The first timestamp only records the start; no interval exists yet.
        if (totalFrameCount == 0) firstVsyncTime = currentTimeNs;

        else if (totalFrameCount == 1) {
            vsyncDurationNs = deltaTimeSumNs = currentTimeNs - firstVsyncTime;
            stableFrameCount = 1;

        } else { // We have a base duration, let's check subsequent deltas.
            long deltaNs = currentTimeNs - lastFrameTimeNs;
            // The index uses the count before it is incremented, so the third timestamp maps to
            // slot 2. For example, with a 16,666,667 ns reference, a 17,500,000 ns interval
            // differs by 833,333 and is stable, while 18,000,000 differs by 1,333,333 and is an
            // anomaly.
            int index = (int) (totalFrameCount % WINDOW_SIZE);
            boolean currentIsAnomaly = Math.abs((deltaNs - vsyncDurationNs)) > JITTER_THRESHOLD_NS;

            if (!currentIsAnomaly) {
                stableFrameCount++;
                deltaTimeSumNs += deltaNs;
                // Flags change only on a state change, which keeps anomalyCount in step with the
                // number of true flags.
                if (isFrameAnomaly[index]) {
                    isFrameAnomaly[index] = false;
                    anomalyCount--;
                }
            } else { /* Anomaly! */
                if (!isFrameAnomaly[index]) {
                    isFrameAnomaly[index] = true;
                    anomalyCount++;
                }
            }
        }
        totalFrameCount++;
        lastFrameTimeNs = currentTimeNs;
    }

    /**
     * The start, last and reference times are left as they are, but the next two timestamps
     * overwrite them before they are read again.
     */
    public final void resetState() {
        totalFrameCount = 0;
        stableFrameCount = 0;
        deltaTimeSumNs = 0;
        anomalyCount = 0;
        Arrays.fill(isFrameAnomaly, false);
    }

    public final void onNextFrame(long currentTimeNs) {
        if (totalFrameCount == 0) firstVsyncTime = currentTimeNs;

        else if (totalFrameCount == 1) {
            vsyncDurationNs = deltaTimeSumNs = currentTimeNs - firstVsyncTime;
            stableFrameCount = 1;

        } else { // We have a base duration, let's check subsequent deltas.
            long deltaNs = currentTimeNs - lastFrameTimeNs;
            // Timestamps are not checked for order, so a backwards step gives a negative interval
            // that counts as an anomaly.
            int index = (int) (totalFrameCount % WINDOW_SIZE);
            boolean currentIsAnomaly = Math.abs((deltaNs - vsyncDurationNs)) > JITTER_THRESHOLD_NS;

            if (!currentIsAnomaly) {
                stableFrameCount++;
                deltaTimeSumNs += deltaNs;
                if (isFrameAnomaly[index]) {
                    isFrameAnomaly[index] = false;
                    anomalyCount--;
                }
            } else { /* Anomaly! */
                if (!isFrameAnomaly[index]) {
                    isFrameAnomaly[index] = true;
                    anomalyCount++;
                }
            }
        }
        totalFrameCount++;
        lastFrameTimeNs = currentTimeNs;
    }

    public final void reset() {
        totalFrameCount = 0;
        stableFrameCount = 0;
        deltaTimeSumNs = 0;
        anomalyCount = 0;
        Arrays.fill(isFrameAnomaly, false);
    }

    public final boolean isSynced() {
        return totalFrameCount > WINDOW_SIZE && anomalyCount == 0;
    }
}
