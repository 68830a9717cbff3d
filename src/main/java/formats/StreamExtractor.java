package formats;

import extractor.Extractor;

/**
 * The extractor of the stream formats the player reads.
 */
public final class StreamExtractor implements Extractor {
}
