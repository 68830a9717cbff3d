// Stand-in for a part of AndroidX Concurrent futures.
package g5;

/**
 * A future's state as its atomic helper updates it: value, listeners and waiters.
 */
public class h_2 {
    public volatile Object value;
    public volatile c_2 listeners;
    public volatile g_2 waiters;
}
