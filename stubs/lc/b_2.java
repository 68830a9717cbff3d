// Stand-in for a part of kotlinx.coroutines (Play services Tasks).
package lc;

/**
 * Resumes the suspended call with the task that completed.
 */
public final class b_2 {
    public final cc.g_2 cancellable;

    public b_2(cc.g_2 cancellable) {
        this.cancellable = cancellable;
    }

    public void onComplete(Object task) {
        this.cancellable.resume(task);
    }
}
