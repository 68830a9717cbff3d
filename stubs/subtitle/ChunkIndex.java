// Stand-in for a part of AndroidX Media3.
package subtitle;

import java.util.List;

/**
 * Subtitle chunks ordered by start time, each with the items shown from that time.
 */
public interface ChunkIndex {
    /** The index of the first chunk starting after timeUs, or -1 when there is none. */
    int indexAfter(long timeUs);

    int size();

    long timeAt(int index);

    List itemsAt(long timeUs);
}
