/*
 * A single main-looper Handler, exposed under two names, with helpers that either queue work or
 * run it at once when already on the main thread.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler of the main thread, shared by everything that hands work to the UI thread.
 */
public abstract class MainHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Handler HANDLER = handler;

    public static void post(Runnable runnable) {
        // Always queued, even when called from the main thread, so the runnable runs after the
        // current work ends.
        handler.post(runnable);
    }

    /**
     * Runs at once when called on the main thread, else posts.
     */
    public static void execute(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
