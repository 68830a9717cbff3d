/*
 * Makes BasePool safe for concurrent use by running each offer and take inside a synchronized
 * block on one lock object. Callers on different threads are serialized, so the base pool's state
 * is never touched by two at once.
 */
package sync;

import pool.BasePool;

public final class SynchronizedPool extends BasePool {

    /*
     * Locking object.
     */
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize, 1);
    }

    @Override
    public boolean offer(Object instance) {
        synchronized (lock) {
            return super.offer(instance);
        }
    }

    @Override
    public Object take() {
        synchronized (lock) {
            return super.take();
        }
    }
}
