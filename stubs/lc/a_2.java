// Stand-in for a part of kotlinx.coroutines (Play services Tasks).
package lc;

import java.util.concurrent.Executor;

/**
 * Runs a task directly on the calling thread.
 */
public final class a_2 implements Executor {
    public static final a_2 a = new a_2();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
