// Stand-in for a part of kotlinx.coroutines.
package coroutines;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

/**
 * Runs dispatched blocks on the shared background pool.
 */
public final class DefaultDispatcher implements Executor {
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    @Override
    public final void execute(final Runnable block) {
        // Uses ForkJoinPool's common pool, not the kotlinx.coroutines scheduler's own worker
        // threads.
        ForkJoinPool.commonPool().execute(block);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
