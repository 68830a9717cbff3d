// Stand-in for a part of AndroidX Concurrent futures.
package g5;

/**
 * A thread waiting for a future, linked to the next waiter.
 */
public final class g_2 {
    public volatile Thread thread;
    public volatile g_2 next;
}
