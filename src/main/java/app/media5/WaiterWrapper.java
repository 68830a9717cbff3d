/*
 * Boxes a ContinuationWaiter. ChannelSegment.resumeWaiter treats a wrapped waiter in a slot the
 * same as a bare one.
 */
package app.media5;

import app.util.ContinuationWaiter;

public final class WaiterWrapper {
    public final ContinuationWaiter waiter;

    public WaiterWrapper(ContinuationWaiter waiter) {
        this.waiter = waiter;
    }

    @Override
    public final String toString() {
        return "WaiterEB(" + this.waiter + ')';
    }
}
