// Stand-in for a part of kotlinx.coroutines.
package app.media5;

import internal.Symbol;

/**
 * Size of a channel segment and the markers a cell's waiter slot can hold.
 */
public final class SegmentStates {
    public static final int SEGMENT_SIZE = 32;
    public static final Symbol STATE_RESUMING = new Symbol("RESUMING_BY_EB");
    public static final Symbol STATE_CANCELLING = new Symbol("RESUMING_BY_RCV");
    public static final Symbol STATE_RESUMED = new Symbol("DONE_RCV");
    public static final Symbol STATE_CANCELLED = new Symbol("INTERRUPTED_SEND");
    public static final Symbol STATE_REFUSED = new Symbol("POISONED");
    public static final Symbol STATE_DONE = new Symbol("INTERRUPTED_RCV");
    public static final Symbol STATE_TERMINATED = new Symbol("CHANNEL_CLOSED");
}
