// Stand-in for a part of Google Play services Tasks.
package h8;

/**
 * Told when a task was canceled.
 */
public interface d_2 {
    void j();
}
