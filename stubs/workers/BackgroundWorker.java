// Stand-in for a part of Firebase Crashlytics.
package workers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs the crash reporter's work in order on one background thread.
 */
public final class BackgroundWorker {
    public final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "crash-worker");
        thread.setDaemon(true);
        return thread;
    });

    public Future submit(Runnable task) {
        return executor.submit(task);
    }
}
