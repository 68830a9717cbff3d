// Stand-in for a part of kotlinx.coroutines.
package sync;

/**
 * A lock that is held by an owner, not by a thread.
 */
public interface Mutex {
    boolean isLocked();
}
