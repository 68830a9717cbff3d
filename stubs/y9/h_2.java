// Stand-in for a part of the Firebase component runtime.
package y9;

import java.util.concurrent.Executor;

/**
 * Executor that runs each task at once on the calling thread.
 */
public enum h_2 implements Executor {
    INSTANCE;

    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
