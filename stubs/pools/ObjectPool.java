// Stand-in for a part of AndroidX Core.
package pools;

/**
 * A pool objects are taken from and given back to.
 */
public interface ObjectPool {
    Object acquire();

    boolean release(Object instance);
}
