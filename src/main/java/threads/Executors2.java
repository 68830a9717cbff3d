package threads;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app-wide pools the loader runs its tasks on: page work, URL probes and playlist loads.
 */
public final class Executors2 {
    public static final ThreadPoolExecutor primaryPool = pool("asyncTaskPrimary", 2);
    public static final ThreadPoolExecutor secondaryPool = pool("asyncTaskProbe", 4);
    public static final ThreadPoolExecutor tertiaryPool = pool("asyncTaskLoad", 4);

    private Executors2() {
    }

    private static ThreadPoolExecutor pool(String name, int threads) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 2L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new NamedThreadFactory(name, 0));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
