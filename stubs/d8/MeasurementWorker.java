// Stand-in for the analytics SDK's worker thread: runs posted tasks in order.
package d8;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MeasurementWorker {
    public final ExecutorService thread = Executors.newSingleThreadExecutor();

    public void post(Runnable task) {
        this.thread.execute(task);
    }
}
