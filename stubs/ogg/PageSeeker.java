// Stand-in for a part of AndroidX Media3.
package ogg;

import java.io.IOException;

import extractor.ExtractorInput;
import extractor.SeekMap;

/**
 * Seeks within an Ogg stream by its pages.
 */
public interface PageSeeker {
    long read(ExtractorInput input) throws IOException;

    SeekMap createSeekMap();

    void startSeek(long targetGranule);
}
