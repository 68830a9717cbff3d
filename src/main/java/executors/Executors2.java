package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The background executors of the file screens and the download probes.
 */
public abstract class Executors2 {
    /** Runs file operations one after another. */
    public static final ExecutorService background = Executors.newSingleThreadExecutor();
    public static final ExecutorService taskExecutor = background;
    /** Loads the thumbnails of the file list. */
    public static final ExecutorService thumbnailExecutor = Executors.newFixedThreadPool(2);
    public static final ExecutorService thumbnails = thumbnailExecutor;
    /** General background work. */
    public static final ThreadPoolExecutor DEFAULT = (ThreadPoolExecutor) Executors.newCachedThreadPool();
    public static final Executor EXECUTOR = DEFAULT;
}
