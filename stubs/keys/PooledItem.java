// Stand-in for a part of Glide.
package keys;

/**
 * A reusable key object; its references are cleared before it goes back to the pool.
 */
public final class PooledItem {
    public Object value;
    public Object extra;
}
