/*
 * Converts between two parallel arrays by linear interpolation. getTimeUs looks its argument up in
 * timesUs and returns the matching positionsUs value, converted from ms to us. getSeekPoints runs
 * the lookup the other way, from a clamped time in ms to a timesUs value. Both arrays must be the
 * same length, non-empty and in ascending order.
 */
package app.index;

import android.util.Pair;

import extractor.SeekPoint;
import extractor.SeekPoints;

import util.Util;

public final class InterpolatedIndex implements SeekIndex {
    public final long[] timesUs;
    public final long[] positionsUs;
    public final long durationUs;

    public InterpolatedIndex(
            long durationUs, long[] timesUs, long[] positionsUs) {
        this.timesUs = timesUs;
        this.positionsUs = positionsUs;
        // A durationUs of Long.MIN_VALUE + 1 falls back to the last positionsUs entry, read as ms.
        this.durationUs = durationUs == -9223372036854775807L
                ? Util.msToUs(positionsUs[positionsUs.length - 1])
                : durationUs;
    }

    public static Pair interpolate(long time, long[] timesUs, long[] positionsUs) {
        int index = Util.binarySearchFloor(timesUs, time, true);
        long this_timeMs = timesUs[index];
        long this_positionMs = positionsUs[index];
        int next_index = index + 1;
        // Past the last key there is nothing to interpolate toward, so the stored pair itself is
        // returned.
        if (next_index == timesUs.length) {
            return Pair.create(this_timeMs, this_positionMs);
        } else {
            long next_timeMs = timesUs[next_index];
            long next_positionMs =
                    positionsUs[next_index];
            // Equal neighbours would divide by zero, so the lower value is used instead. For
            // example, keys 100 and 300 with values 0 and 1000 and a query of 200 give a ratio of
            // 0.5 and a result of 500.
            double ratio =
                    next_timeMs == this_timeMs
                            ? 0.0
                            : ((double) time - this_timeMs) / (next_timeMs - this_timeMs);
            long interpolated_position =
                    (long) (ratio * (next_positionMs - this_positionMs)) + this_positionMs;
            return Pair.create(time, interpolated_position);
        }
    }

    @Override
    public final long getTimeUs(long timeUs) {
        return Util.msToUs((Long) interpolate(timeUs, timesUs, positionsUs).second);
    }

    @Override
    public final long getDataEndPosition() {
        return -1L;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        Pair match = interpolate(Util.usToMs(Util.constrain(timeUs, 0L, durationUs)), positionsUs, timesUs);
        long timeUs2 = Util.msToUs((Long) match.first);
        long position = (Long) match.second;
        SeekPoint seekPoint = new SeekPoint(timeUs2, position);
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }
}
