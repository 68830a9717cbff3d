package app.cache;

/**
 * The loader's skip rule under the name the download rules build it with (see hj.CacheEntry).
 */
public final class CacheEntry extends hj.CacheEntry {
    public CacheEntry(int type) {
        super(type);
    }
}
