package sync;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A Mutex over one owner slot; NO_OWNER stands for a lock taken without an owner.
 */
public final class DefaultMutex implements Mutex {
    public static final Object NO_OWNER = new Object();
    public final AtomicReference<Object> owner = new AtomicReference<>();

    public DefaultMutex(final boolean locked) {
        if (locked) {
            this.owner.set(NO_OWNER);
        }
    }

    @Override
    public final boolean tryLock(final Object owner) {
        return this.owner.compareAndSet(null, owner == null ? NO_OWNER : owner);
    }

    @Override
    public final void unlock(final Object owner) {
        final Object expected = owner == null ? NO_OWNER : owner;
        if (!this.owner.compareAndSet(expected, null)) {
            throw new IllegalStateException("This mutex is not locked by " + owner);
        }
    }

    @Override
    public final boolean isLocked() {
        return this.owner.get() != null;
    }

    @Override
    public final String toString() {
        return "Mutex@" + Integer.toHexString(System.identityHashCode(this)) + "[isLocked=" + isLocked() + ']';
    }
}
