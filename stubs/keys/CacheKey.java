// Stand-in for a part of Glide.
package keys;

/**
 * Identifies a cache entry.
 */
public interface CacheKey {
}
