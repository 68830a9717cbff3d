/*
 * StoreApi over one shared FilterSet, kept as a lazily created process-wide singleton. Every query
 * takes the read lock, so queries can run in parallel; the write side of the lock is not used in
 * this class. The two page checks also change the FilterSet's engine. They therefore hold the
 * engine's monitor across the update and the read of its result, so concurrent page checks cannot
 * interleave their states.
 */
package app.store;

import app.filters.DomainInfo;
import app.filters.FilterSet;
import app.filters.RequestOptions;

import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class LockedStore implements StoreApi {
    public static LockedStore instance;

    public FilterSet store;
    public ReentrantReadWriteLock lock;

    /**
     * Synchronized on the class, so concurrent first calls create only one instance. The FilterSet
     * and lock are set before the instance is stored.
     */
    public static synchronized LockedStore getInstance() {
        if (instance != null) return instance;

        LockedStore created = new LockedStore();
        created.store = new FilterSet();
        created.lock = new ReentrantReadWriteLock();
        instance = created;

        return instance;
    }

    /**
     * Updates the engine for this page and referer, then returns whether the primary rules
     * matched.
     */
    @Override
    public final boolean refresh(String pageUrl, String referer) {
        ReentrantReadWriteLock lock = this.lock;

        boolean matched;
        try {
            ReadWriteLock readLock = (ReadWriteLock) lock;
            readLock.readLock().lock();
            FilterSet store = this.store;
            // This call changes the engine's state while only the read lock is held, so the update
            // and the result read next are done together under the engine's monitor.
            synchronized (store.engine) {
                store.engine.update(pageUrl, referer, store.filterLists);
                matched = store.engine.isPrimaryMatched();
            }
        } finally {
            ReadWriteLock readLock = (ReadWriteLock) lock;
            readLock.readLock().unlock();
        }

        return matched;
    }

    /**
     * True when the page matches the primary rules; otherwise true only when the engine's
     * matchedSecondary flag is set. For example, a primary miss with a secondary hit gives true,
     * and two misses give false. The early returns still pass through finally, so the read lock is
     * released on every path.
     */
    @Override
    public final boolean isValid(String pageUrl, String referer) {
        boolean valid;
        try {
            ((ReadWriteLock) this.lock).readLock().lock();
            FilterSet store = this.store;
            synchronized (store.engine) {
                store.engine.update(pageUrl, referer, store.filterLists);
                if (!store.engine.isPrimaryMatched()) {
                    DomainInfo engine = store.engine;
                    // Java monitors are reentrant, so taking the engine's monitor again on this
                    // thread does not block.
                    synchronized (engine) {
                        if (engine.matchedSecondary) {
                            valid = true;
                            return valid;
                        }
                    }

                    valid = false;
                    return valid;
                }
            }
        } finally {
            ((ReadWriteLock) this.lock).readLock().unlock();
        }

        valid = true;
        return valid;
    }

    /**
     * Returns FilterSet's cosmetic filters for this url and referer, read under the read lock.
     */
    @Override
    public final List getEntries(String url, String referer) {
        List result;
        ReentrantReadWriteLock lock = this.lock;

        List entries;
        try {
            ReadWriteLock readLock = (ReadWriteLock) lock;
            readLock.readLock().lock();
            entries = this.store.getCosmeticFilters(url, referer);
        } finally {
            ReadWriteLock readLock = (ReadWriteLock) lock;
            readLock.readLock().unlock();
        }

        result = entries;
        return result;
    }

    /**
     * Returns FilterSet.isBlocked for the request under the read lock, so it can run alongside
     * other queries.
     */
    @Override
    public final boolean update(String url, RequestOptions requestOptions, String pageUrl, String referer) {
        ReentrantReadWriteLock lock = this.lock;

        boolean blocked;
        try {
            ReadWriteLock readLock = (ReadWriteLock) lock;
            readLock.readLock().lock();
            blocked = this.store.isBlocked(url, requestOptions, pageUrl, referer);
        } finally {
            ReadWriteLock readLock = (ReadWriteLock) lock;
            readLock.readLock().unlock();
        }

        return blocked;
    }

    /**
     * Returns FilterSet's cosmetic exceptions for the page, read under the read lock.
     */
    @Override
    public final List getList(String pageUrl, String referer) {
        List result;
        ReentrantReadWriteLock lock = this.lock;

        List exceptions;
        try {
            ReadWriteLock readLock = (ReadWriteLock) lock;
            readLock.readLock().lock();
            exceptions = this.store.getCosmeticExceptions(pageUrl, referer);
        } finally {
            ReadWriteLock readLock = (ReadWriteLock) lock;
            readLock.readLock().unlock();
        }

        result = exceptions;
        return result;
    }
}
