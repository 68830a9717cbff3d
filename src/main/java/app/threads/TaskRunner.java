package app.threads;

import app.common.MainHandler;

/**
 * Runs work on the main thread.
 */
public final class TaskRunner {
    public static void post(Runnable runnable) {
        MainHandler.post(runnable);
    }
}
