// Stand-in for a part of AndroidX Media3.
package app.index;

import extractor.SeekPoints;

/**
 * Maps media time to stream positions for seeking, and positions back to time.
 */
public interface SeekIndex {
    long getTimeUs(long position);

    long getDataEndPosition();

    boolean isSeekable();

    SeekPoints getSeekPoints(long timeUs);

    long getDurationUs();
}
