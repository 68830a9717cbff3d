// Stand-in for a part of AndroidX Media3.
package formats;

import extractor.Extractor;

/**
 * The extractor of the stream formats the player reads.
 */
public final class StreamExtractor implements Extractor {
}
