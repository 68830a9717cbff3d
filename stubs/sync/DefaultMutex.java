// Stand-in for a part of kotlinx.coroutines.
package sync;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A Mutex over one owner slot.
 */
public final class DefaultMutex implements Mutex {
    public final AtomicReference<Object> owner = new AtomicReference<>();

    @Override
    public final boolean isLocked() {
        return this.owner.get() != null;
    }

    @Override
    public final String toString() {
        return "Mutex@" + Integer.toHexString(System.identityHashCode(this)) + "[isLocked=" + isLocked() + ']';
    }
}
