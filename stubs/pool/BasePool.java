// Stand-in for a part of AndroidX Core.
package pool;

import sync.Pool;

/**
 * A pool of up to maxPoolSize instances kept for reuse; an instance already in the pool is refused.
 */
public class BasePool implements Pool {
    public final Object[] pool;
    public int poolSize;

    public BasePool(final int maxPoolSize, final int unused) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxPoolSize];
    }

    @Override
    public boolean offer(final Object instance) {
        for (int i = 0; i < this.poolSize; i++) {
            if (this.pool[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (this.poolSize < this.pool.length) {
            this.pool[this.poolSize++] = instance;
            return true;
        }
        return false;
    }

    @Override
    public Object take() {
        if (this.poolSize <= 0) {
            return null;
        }
        final int last = --this.poolSize;
        final Object instance = this.pool[last];
        this.pool[last] = null;
        return instance;
    }
}
