package keys;

/**
 * Identifies a cache entry.
 */
public interface CacheKey {
}
