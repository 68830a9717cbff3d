// Stand-in for a part of Google Play services Tasks.
package h8;

/**
 * Told with the result of a task that succeeded.
 */
public interface e_2 {
    void c(Object result);
}
