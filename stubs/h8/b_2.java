// Stand-in for a part of Google Play services Tasks.
package h8;

/**
 * Told with the exception of a task that failed.
 */
public interface b_2 {
    void n(Exception e);
}
