/*
 * Maps byte positions to microseconds at a constant bitrate, reports no known data end, and
 * inherits everything else from ConstantBitrateMap.
 */
package app.index;

import extractor.ConstantBitrateMap;

public final class FixedIntervalIndex extends ConstantBitrateMap implements SeekIndex {
    @Override
    public final long getDataEndPosition() {
        return -1L;
    }

    /**
     * For example, at bitrate 128,000, a position 16,000 bytes past the first frame gives
     * 1,000,000 us.
     */
    @Override
    public final long getTimeUs(long position) {
        // bytes * 8 bits * 1,000,000 us per second / bitrate
        return (Math.max(0L, position - ((long) firstFramePosition)) * 8000000) / ((long) this.bitrate);
    }

    public FixedIntervalIndex(int bitrate, int frameSize, long inputLength, long dataStart, boolean allowSeeksIfLengthUnknown) {
        super(bitrate, frameSize, inputLength, dataStart, allowSeeksIfLengthUnknown);
    }
}
