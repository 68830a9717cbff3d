// Stand-in for a part of AndroidX Concurrent futures.
package g5;

import java.util.concurrent.Executor;

/**
 * A listener of a future with the executor it runs on, linked to the next listener.
 */
public final class c_2 {
    public final Runnable task;
    public final Executor executor;
    public c_2 next;

    public c_2(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
