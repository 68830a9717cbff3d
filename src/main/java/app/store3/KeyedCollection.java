/*
 * Keeps a list of items plus a HashMap that maps each stored item to itself. An EntryAdapter
 * supplies each item's long key, its snapshot copy and in-place updates. add stores a snapshot in
 * both structures, removeByKey rebuilds both, and refresh finds the stored instance through the
 * map. Index lookups rely on the items' own equals and hashCode.
 */
package app.store3;

import java.util.ArrayList;
import java.util.HashMap;

import app.extractor.ExtractorOwner;
import app.extractor.SiteExtractor;

public abstract class KeyedCollection {

    public ArrayList items;
    /**
     * Each stored item is both key and value, so an equal object can retrieve the stored instance.
     */
    public final HashMap index;
    public final SiteExtractor keyTracker;
    public final EntryAdapter adapter;

    public KeyedCollection(EntryAdapter adapter) {
        items = new ArrayList();
        index = new HashMap();
        keyTracker = new SiteExtractor((ExtractorOwner) null);
        this.adapter = adapter;
    }

    public final boolean containsItem(Object item) {
        return index.containsKey(item);
    }

    /**
     * Returns snapshots of the items whose adapter key equals key, in list order, or an empty list
     * if none match.
     */
    public final ArrayList filterByKey(long key) {
        ArrayList result = new ArrayList(items.size());
        for (Object item : items) {
            if (key == adapter.keyOf(item)) {
                result.add(adapter.snapshotOf(item));
            }
        }
        return result;
    }

    /**
     * The mapper is never applied. Every result is the adapter snapshot in list order, and an
     * empty list returns an empty result without checking the mapper.
     */
    public final ArrayList mapAll(SiteExtractor mapper) {
        ArrayList result = new ArrayList(items.size());
        for (Object item : items) {
            // Null check on the mapper
            mapper.getClass();
            result.add(adapter.snapshotOf(item));
        }
        return result;
    }

    public final boolean hasKey(long key) {
        for (Object item : items) {
            if (key == adapter.keyOf(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Items already indexed by equals are skipped. The snapshot, not the argument, goes into both
     * the list and the index, so the two stay in step.
     */
    public final void add(Object item) {
        if (!index.containsKey(item)) {
            Object collectible = adapter.snapshotOf(item);
            items.add(collectible);
            index.put(collectible, collectible);
        }
    }

    /**
     * Builds a new list without the matching keys, then rebuilds the index from it. For example,
     * keys [1, 2, 1] with key 1 leave [2].
     */
    public final void removeByKey(long key) {
        ArrayList result = new ArrayList(items.size());
        for (Object item : items) {
            if (!(key == adapter.keyOf(item))) {
                result.add(item);
            }
        }
        items = result;
        index.clear();
        for (Object o : result) {
            index.put(o, o);
        }
    }

    /**
     * Does nothing if no equal item is stored. Otherwise it passes the stored instance first and
     * the argument second to adapter.update.
     */
    public final void refresh(Object item) {
        Object obj = index.get(item);
        if (obj != null) {
            adapter.update(obj, item);
        }
    }
}
