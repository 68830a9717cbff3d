/*
 * Shares the platform's AsyncTask thread pool, so tasks here run in parallel with the pool's other
 * users.
 */
package app.concurrent;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * The executor for the browser's short background tasks (suggestions, thumbnails).
 */
public final class AppExecutors {
    public static final Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
}
