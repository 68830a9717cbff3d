/*
 * Static executors that are never shut down. Several names refer to one instance, so work sent to
 * background, taskExecutor or BACKGROUND shares a single thread and runs in order.
 */
package executors;

import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import threads.NamedThreadFactory;

/**
 * The background executors of the file screens and the download probes, the AsyncTask executors
 * the file browser starts its tasks on, and the pools the loader runs its tasks on.
 */
public abstract class Executors2 {
    /** Runs file operations one after another. */
    public static final ExecutorService background = Executors.newSingleThreadExecutor();
    public static final ExecutorService taskExecutor = background;
    public static final Executor BACKGROUND = background;
    /** Loads the thumbnails of the file list. */
    public static final ExecutorService thumbnailExecutor = Executors.newFixedThreadPool(2);
    public static final ExecutorService thumbnails = thumbnailExecutor;
    /** General background work. */
    public static final ThreadPoolExecutor DEFAULT = (ThreadPoolExecutor) Executors.newCachedThreadPool();
    public static final Executor EXECUTOR = DEFAULT;

    public static final Executor SERIAL_EXECUTOR = AsyncTask.SERIAL_EXECUTOR;
    public static final Executor THREAD_POOL_EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;
    /**
     * The AsyncTask executors are exposed unchanged, and executor is the same instance as
     * THREAD_POOL_EXECUTOR.
     */
    public static final Executor executor = THREAD_POOL_EXECUTOR;

    /** Page work, URL probes and playlist loads. */
    public static final ThreadPoolExecutor primaryPool = pool("asyncTaskPrimary", 2);
    public static final ThreadPoolExecutor secondaryPool = pool("asyncTaskProbe", 4);
    public static final ThreadPoolExecutor tertiaryPool = pool("asyncTaskLoad", 4);

    private static ThreadPoolExecutor pool(String name, int threads) {
        // Core and maximum size are equal and the queue is unbounded, so the pool never grows past
        // threads and extra tasks wait. Because core timeout is allowed, threads idle for two
        // seconds end, and an unused pool holds none.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 2L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new NamedThreadFactory(name, 0));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
