// Stand-in for a part of Glide.
package engine;

/**
 * A resource kept in a pool for reuse.
 */
public final class PooledResource {
}
