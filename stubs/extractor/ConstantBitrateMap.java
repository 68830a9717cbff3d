// Stand-in for a part of AndroidX Media3.
package extractor;

/**
 * Seeking in a stream of constant bitrate: a time maps to a frame-aligned byte position.
 */
public class ConstantBitrateMap {
    public final long inputLength;
    public final long firstFramePosition;
    public final int frameSize;
    public final long dataSize;
    public final int bitrate;
    public final long durationUs;
    public final boolean allowSeeksIfLengthUnknown;

    public ConstantBitrateMap(int bitrate, int frameSize, long inputLength, long firstFramePosition, boolean allowSeeksIfLengthUnknown) {
        this.inputLength = inputLength;
        this.firstFramePosition = firstFramePosition;
        this.frameSize = frameSize == -1 ? 1 : frameSize;
        this.bitrate = bitrate;
        this.allowSeeksIfLengthUnknown = allowSeeksIfLengthUnknown;
        if (inputLength == -1) {
            dataSize = -1;
            durationUs = -9223372036854775807L;
        } else {
            dataSize = inputLength - firstFramePosition;
            durationUs = Math.max(0L, dataSize) * 8000000L / bitrate;
        }
    }

    public boolean isSeekable() {
        return dataSize != -1 || allowSeeksIfLengthUnknown;
    }

    public long getDurationUs() {
        return durationUs;
    }

    public long getTimeUs(long position) {
        return Math.max(0L, position - firstFramePosition) * 8000000L / bitrate;
    }

    public SeekPoints getSeekPoints(long timeUs) {
        if (dataSize == -1 && !allowSeeksIfLengthUnknown) {
            return new SeekPoints(new SeekPoint(0, firstFramePosition), new SeekPoint(0, firstFramePosition));
        }
        long position = framePosition(timeUs);
        SeekPoint point = new SeekPoint(getTimeUs(position), position);
        if (dataSize != -1 && point.timeUs < timeUs && position + frameSize < inputLength) {
            long next = position + frameSize;
            return new SeekPoints(point, new SeekPoint(getTimeUs(next), next));
        }
        return new SeekPoints(point, point);
    }

    private long framePosition(long timeUs) {
        long offset = timeUs * bitrate / 8000000L;
        offset = offset / frameSize * frameSize;
        if (dataSize != -1) {
            offset = Math.min(offset, dataSize - frameSize);
        }
        return firstFramePosition + Math.max(offset, 0);
    }
}
