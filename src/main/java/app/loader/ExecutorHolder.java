/*
 * Exposes four shared thread pools. Three are taken as-is from Executors2, and a fourth is built
 * here for playlist parsing.
 */
package app.loader;

import executors.Executors2;
import threads.NamedThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorHolder {
    public static final ThreadPoolExecutor primaryExecutor;
    public static final ThreadPoolExecutor secondaryExecutor;
    public static final ThreadPoolExecutor tertiaryExecutor;
    public static final ThreadPoolExecutor playlistExecutor;

    static {
        // At most 64 tasks can wait here. Because the core and maximum sizes are equal, extra work
        // queues here rather than starting more threads.
        LinkedBlockingQueue<Runnable> playlistWorkQueue = new LinkedBlockingQueue<>(64);
        NamedThreadFactory playlistFactory = new NamedThreadFactory("asyncTaskPlayListParse", 0);
        // Four threads when the runtime reports four or more processors, otherwise two; e.g. a
        // dual-core device gets a pool of two.
        int coreCount = Runtime.getRuntime().availableProcessors() >= 4 ? 4 : 2;

        primaryExecutor = Executors2.primaryPool;
        secondaryExecutor = Executors2.secondaryPool;
        tertiaryExecutor = Executors2.tertiaryPool;

        // bounded queue: playlist tasks beyond its capacity are dropped
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                coreCount,
                coreCount,
                2L,
                TimeUnit.SECONDS,
                playlistWorkQueue,
                playlistFactory,
                new ThreadPoolExecutor.DiscardPolicy()
        );
        // Core threads also exit after 2 idle seconds, so an unused playlist pool holds no
        // threads.
        executor.allowCoreThreadTimeOut(true);
        playlistExecutor = executor;
    }
}
