// Stand-in for a part of AndroidX Media3.
package extractor;

import util.ParsableBytes;

/**
 * An output that takes caption bytes and the time they belong to.
 */
public interface CaptionTrack {
    void sampleData(int size, ParsableBytes data);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
