// Stand-in for a part of Google Play services Tasks.
package d8;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import h8.o_2;

/**
 * Task helpers: c runs a job on an executor, f gives a finished task.
 */
public final class h5_2 {
    public static void c(Callable<Object> job, Executor executor) {
        executor.execute(() -> {
            try {
                job.call();
            } catch (Exception e) {
                app.logging.BrowserUtils.logThrowable(e);
            }
        });
    }

    public static o_2 f(Object result) {
        return o_2.forResult(result);
    }
}
