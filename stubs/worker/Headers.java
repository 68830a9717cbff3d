// Stand-in for a part of Firebase Crashlytics.
package worker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The crash reports' background worker: runs posted work in order on one thread.
 */
public final class Headers {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final void post(Runnable work) {
        this.executor.execute(work);
    }
}
