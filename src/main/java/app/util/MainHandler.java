package app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler of the main thread, for work that must run on the UI thread.
 */
public class MainHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** Runs at once when called on the main thread, otherwise posts. */
    public static void execute(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
