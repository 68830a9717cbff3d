// Stand-in for a part of kotlinx.coroutines.
package app.util2;

import coroutine.CoroutineContext;

/**
 * A node of the linked list of channel segments; it leaves the list once all its cells are done.
 */
public abstract class Segment {
    public final long id;
    public Segment previous;
    public Segment next;
    public int pointers;
    public boolean removed;

    public Segment(long id, Segment previous, int pointers) {
        this.id = id;
        this.previous = previous;
        this.pointers = pointers;
        if (previous != null) {
            previous.next = this;
        }
    }

    public abstract int getSegmentSize();

    public abstract void resumeWaiter(int index, CoroutineContext context);

    /** Unlinks this segment from its neighbours. */
    public final void removeSelf() {
        // This unlinks any segment, the last one too, while kotlinx never unlinks the tail and
        // links the nearest live neighbours.
        if (this.removed) {
            return;
        }
        this.removed = true;
        if (this.previous != null) {
            this.previous.next = this.next;
        }
        if (this.next != null) {
            this.next.previous = this.previous;
        }
    }
}
