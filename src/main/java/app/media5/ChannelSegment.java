/*
 * Holds one segment of a channel's slots in an AtomicReferenceArray. Slot i uses entry 2i for its
 * element and entry 2i+1 for its waiter or a state marker. setWaiter and casWaiter change the
 * waiter entry, and setState writes the element entry. resumeWaiter takes a slot index in which
 * values from SEGMENT_SIZE upward mean the sender side of the same slot. It moves a slot that is
 * still waiting to a resuming or cancelling marker, clears its element and calls cancelSlot. On
 * the sender side it also hands the old element to the channel's transform.
 */
package app.media5;

import androidx.fragment.app.v_2;

import app.compat.CoroutineContextHelper;
import app.concurrent.ResumeValue;
import app.functions.Transform;
import internal.Symbol;
import app.util.ContinuationWaiter;
import app.util2.Segment;

import coroutine.CoroutineContext;

import com.google.android.gms.internal.ads.vq1;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChannelSegment extends Segment {
    public final Channel channel;
    /**
     * Its length is 2 * SEGMENT_SIZE, two entries per slot.
     */
    public final AtomicReferenceArray states;

    @Override
    public final int getSegmentSize() {
        return SegmentStates.SEGMENT_SIZE;
    }

    public ChannelSegment(long id, ChannelSegment previous, Channel channel, int initialPointers) {
        super(id, previous, initialPointers);
        this.channel = channel;
        this.states = new AtomicReferenceArray<>(SegmentStates.SEGMENT_SIZE * 2);
    }

    public final Object getWaiter(int i) {
        return this.states.get((i * 2) + 1);
    }

    public final void setState(int id, ResumeValue resumeValue) {
        // lazySet is an ordered write without a full fence; later volatile reads of the array show
        // it to other threads.
        this.states.lazySet(id * 2, resumeValue);
    }

    public final void setWaiter(int i, Symbol symbol) {
        this.states.set((i * 2) + 1, symbol);
    }

    /**
     * Returns false only once the slot no longer holds expected, compared by reference.
     */
    public final boolean casWaiter(Object expected, int i, Object update) {
        int index = (i * 2) + 1;
        AtomicReferenceArray atomicReferenceArray = this.states;
        // Retry while the slot still holds the expected waiter
        while (!atomicReferenceArray.compareAndSet(index, expected, update)) {
            if (atomicReferenceArray.get(index) != expected) {
                return false;
            }
        }
        return true;
    }

    /**
     * On the receiver side, the channel is advanced to the slot's global index, id * SEGMENT_SIZE
     * + i; if SEGMENT_SIZE were 32, segment 2 slot 5 would give 69. removeSelf runs on both sides.
     */
    public final void cancelSlot(int i, boolean callerIsReceiver) {
        if (callerIsReceiver) {
            Channel channel = this.channel;
            CoroutineContextHelper.requireChannel(channel);
            long currentId = this.id;
            channel.advance((currentId * SegmentStates.SEGMENT_SIZE) + i);
        }
        removeSelf();
    }

    @Override
    public final void resumeWaiter(int i, CoroutineContext coroutineContext) {
        // Index i and index i + SEGMENT_SIZE name the same slot, so a sender index is shifted back
        // before use.
        int segmentSize = SegmentStates.SEGMENT_SIZE;
        boolean isSenderSlot = false;
        if (i >= segmentSize) {
            isSenderSlot = true;
        }
        if (isSenderSlot) {
            i -= segmentSize;
        }
        // The element is read before setState clears it, so the sender branch can still pass it to
        // takeResumeTarget.
        Object bufferValue = this.states.get(i * 2);
        while (true) {
            Object waiter = getWaiter(i);
            if (waiter instanceof ContinuationWaiter || (waiter instanceof WaiterWrapper)) {
                // Only the thread whose CAS succeeds clears and cancels the slot. If the CAS loses
                // a race, the loop reads the waiter again.
                if (casWaiter(waiter, i, isSenderSlot ? SegmentStates.STATE_RESUMING : SegmentStates.STATE_CANCELLING)) {
                    setState(i, null);
                    cancelSlot(i, !isSenderSlot);
                    if (isSenderSlot) {
                        Channel channel = this.channel;
                        CoroutineContextHelper.requireChannel(channel);
                        Transform transform = channel.transform;
                        if (transform != null) {
                            v_2 resumeHandle = CoroutineContextHelper.takeResumeTarget(transform, bufferValue, null);
                            if (resumeHandle != null) {
                                vq1.f(coroutineContext, resumeHandle);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
            } else if (waiter == SegmentStates.STATE_RESUMING || waiter == SegmentStates.STATE_CANCELLING) {
                setState(i, null);
                if (isSenderSlot) {
                    Channel channel = this.channel;
                    CoroutineContextHelper.requireChannel(channel);
                    Transform transform = channel.transform;
                    if (transform != null) {
                        v_2 resumeHandle = CoroutineContextHelper.takeResumeTarget(transform, bufferValue, null);
                        if (resumeHandle != null) {
                            vq1.f(coroutineContext, resumeHandle);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            } else if (waiter != SegmentStates.STATE_RESUMED && waiter != SegmentStates.STATE_CANCELLED) {
                if (waiter == SegmentStates.STATE_REFUSED || waiter == SegmentStates.STATE_DONE) {
                    return;
                }
                if (waiter == SegmentStates.STATE_TERMINATED) {
                    return;
                }
                // Any other value, null included, is reported as an unexpected state.
                throw new IllegalStateException(("unexpected state: " + waiter).toString());
            }
        }
    }
}
