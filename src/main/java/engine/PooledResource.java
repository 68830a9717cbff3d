package engine;

/**
 * A resource kept in a pool for reuse; it knows whether it is in use.
 */
public final class PooledResource {
    public boolean inUse;
}
