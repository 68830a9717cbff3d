/*
 * StoreApi whose page checks always answer false and whose list lookups always return empty lists;
 * only the request check consults its own FilterSet. putEntry stores filter lists under the write
 * lock while update reads under the read lock, so a request check waits while a list is being
 * stored. It is a separate lazily created singleton with its own FilterSet and lock.
 */
package app.store;

import app.filters.FilterList;
import app.filters.FilterSet;
import app.filters.RequestOptions;
import app.stream.StreamResolver;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class NullStore implements StoreApi {
    public static NullStore instance;

    public FilterSet store;
    public ReentrantReadWriteLock lock;

    public static synchronized NullStore getInstance() {
        if (instance != null) return instance;

        NullStore created = new NullStore();
        created.store = new FilterSet();
        created.lock = new ReentrantReadWriteLock();
        instance = created;

        return instance;
    }

    @Override
    public final boolean refresh(String pageUrl, String referer) {
        return false;
    }

    @Override
    public final boolean isValid(String pageUrl, String referer) {
        return false;
    }

    @Override
    public final List getEntries(String url, String referer) {
        return Collections.emptyList();
    }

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

    @Override
    public final List getList(String pageUrl, String referer) {
        return Collections.emptyList();
    }

    /**
     * Stores a filter list keyed by url. An entry whose url matches an existing list replaces it
     * at the same index, and any other entry is appended. For example, with lists A and B, a new A
     * replaces index 0 and two lists remain, while C makes three. Invalid entries are skipped.
     * After each stored entry the engine is reset while the write lock still blocks readers.
     */
    public final void putEntry(FilterList entry) {
        FilterSet store = this.store;
        ReentrantReadWriteLock lock = this.lock;
        if (!entry.isValid) {
            StreamResolver.buildUrl("c");
        } else {
            try {
                ((ReadWriteLock) lock).writeLock().lock();
                store.getClass();
                int listIndex = store.indexOfList(entry.url);
                if (listIndex != -1) {
                    store.filterLists.set(listIndex, entry);
                } else {
                    store.filterLists.add(entry);
                }

                store.engine.reset();
                store.logSizes("MinerBlock");
            } finally {
                ((ReadWriteLock) lock).writeLock().unlock();
            }
        }
    }
}
