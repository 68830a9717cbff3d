// Stand-in for a part of AndroidX Media3.
package extract;

import app.loader.CountingSink;
import parse.Extractor;

/**
 * Extracts the chunks of one track from what a sink received.
 */
public final class ChunkSource {
    public final Extractor extractor;
    public final int trackType;
    public final CountingSink sink;

    public ChunkSource(final Extractor extractor, final int trackType, final CountingSink sink) {
        this.extractor = extractor;
        this.trackType = trackType;
        this.sink = sink;
    }
}
