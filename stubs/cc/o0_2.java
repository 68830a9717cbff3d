// Stand-in for a part of kotlinx.coroutines.
package cc;

import java.util.concurrent.Executor;

/**
 * Runs work on the executor it wraps.
 */
public final class o0_2 implements Executor {
    public final Executor executor;

    public o0_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        this.executor.execute(task);
    }
}
