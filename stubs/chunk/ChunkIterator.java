// Stand-in for a part of AndroidX Media3.
package chunk;

/**
 * Walks the media chunks of a stream.
 */
public interface ChunkIterator {
    boolean next();

    long getStartTimeUs();

    long getEndTimeUs();
}
