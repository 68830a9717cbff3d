// Stand-in for a part of kotlinx.coroutines.
package app.media5;

import app.functions.Transform;

/**
 * A buffered channel as its segments see it: the hook for elements that were never delivered,
 * and the count of receive cells given up.
 */
public class Channel {
    public Transform transform;
    public long cancelledReceives;

    /** A receiver gave up the cell with this channel-wide index. */
    public void advance(long globalIndex) {
        this.cancelledReceives++;
    }
}
