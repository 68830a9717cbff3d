/*
 * Sorts MediaInfo by size from largest to smallest and leaves every other type to the parent
 * comparator.
 */
package c0;

import app.download.MediaInfo;

/**
 * The order of the found-media list: media of known size first, the largest first; downloads
 * by id (comparators.TrackComparator).
 */
public final class TrackComparator extends comparators.TrackComparator {
    public TrackComparator(Object unused) {
        super(unused);
    }

    @Override
    public int compare(Object first, Object second) {
        // Only first is tested, yet second is also cast to MediaInfo, so both must have that type.
        // The arguments are swapped for descending order: sizes 10 and 30 give Long.compare(30,
        // 10) = 1, so the 30 sorts first.
        if (first instanceof MediaInfo) {
            return Long.compare(((MediaInfo) second).size, ((MediaInfo) first).size);
        }
        return super.compare(first, second);
    }
}
