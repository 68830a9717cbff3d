package concurrent;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/** The AsyncTask executors the file browser starts its tasks on. */
public abstract class Executors2 {
    public static final Executor SERIAL_EXECUTOR = AsyncTask.SERIAL_EXECUTOR;
    public static final Executor THREAD_POOL_EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;
    public static final Executor executor = THREAD_POOL_EXECUTOR;
}
