/*
 * Keeps parallel lists of times and byte positions, seeded with time 0 at the start offset.
 * getSeekPoints brackets a requested time between its floor entry and the next one, and getTimeUs
 * maps a position back to its floor entry's time.
 */
package app.index;

import extractor.SeekPoint;
import extractor.SeekPoints;

import util.LongList;
import util.Util;

public final class TimestampIndex implements SeekIndex {
    public long
            durationUs;

    public final long firstTimeUs;

    public final LongList timeList;

    public final LongList positionList;

    public TimestampIndex(long durationUs, long offset, long firstTimeUs) {
        this.durationUs = durationUs;
        this.firstTimeUs = firstTimeUs;
        this.timeList = new LongList();
        this.positionList = new LongList();
        this.timeList.add(0);
        this.positionList.add(offset);
    }

    /**
     * True when the argument is under 100,000 us past the last stored time, which includes any
     * earlier time.
     */
    public final boolean isNearLast(long UsFromLast) {
        LongList listKeyframeTimesUs = this.timeList;
        return UsFromLast - listKeyframeTimesUs.get(listKeyframeTimesUs.size - 1) < 100000;
    }

    @Override
    public final long getTimeUs(long timeUs) {
        int foundIndex = Util.floorIndex(this.positionList, timeUs);
        return this.timeList.get(foundIndex);
    }

    @Override
    public final long getDataEndPosition() {
        return this.firstTimeUs;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        LongList listKeyframeTimesUs = this.timeList;
        int foundIndex = Util.floorIndex(listKeyframeTimesUs, timeUs);
        long foundTimeUs = listKeyframeTimesUs.get(foundIndex);
        LongList listKeyframeOffsetsBytes = this.positionList;
        SeekPoint seekPoint = new SeekPoint(foundTimeUs, listKeyframeOffsetsBytes.get(foundIndex));

        // An exact hit or the last entry leaves nothing later to bracket with, so both sides are
        // the same point. For example, with times 0 and 1,000,000, a request for 400,000 with
        // floor index 0 gives points at 0 and 1,000,000.
        if (foundTimeUs == timeUs || foundIndex == listKeyframeTimesUs.size - 1) {
            return new SeekPoints(seekPoint, seekPoint);
        } else {
            foundIndex = foundIndex + 1;
            return new SeekPoints(seekPoint, new SeekPoint(listKeyframeTimesUs.get(foundIndex), listKeyframeOffsetsBytes.get(foundIndex)));
        }
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }
}
