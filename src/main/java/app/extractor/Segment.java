/*
 * One entry of a parsed media playlist: an init or media segment URL, its discontinuity sequence,
 * a gap flag, and its duration in microseconds, -1 when unknown.
 */
package app.extractor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Objects;

public final class Segment {
    public final boolean isInit;
    @NonNull
    public final String url;
    public final int discontinuitySequence;
    public final boolean hasGap;
    /**
     * Left mutable so that parseSegments can add a merged predecessor's duration after
     * construction.
     */
    public long durationUs;

    public Segment(boolean isInit, @NonNull String url, int discontinuitySequence, boolean hasGap, long durationUs) {
        this.isInit = isInit;
        this.url = url;
        this.discontinuitySequence = discontinuitySequence;
        this.hasGap = hasGap;
        this.durationUs = durationUs;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Segment that = (Segment) obj;
        if (!Objects.equals(isInit, that.isInit)) return false;
        if (!Objects.equals(url, that.url)) return false;
        if (!Objects.equals(discontinuitySequence, that.discontinuitySequence)) return false;
        if (!Objects.equals(hasGap, that.hasGap)) return false;
        return Objects.equals(durationUs, that.durationUs);
    }

    /**
     * Hashes only url, so changing durationUs never changes the hash; equals still compares every
     * field, durations included.
     */
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{url});
    }

    @NonNull
    @Override
    public final String toString() {
        return "{ isInit: " + isInit + ", url: " + url + ", disNo: " + discontinuitySequence + ", gap: " + hasGap + ", durationUs: " + durationUs + " }";
    }
}
