package app.ui;

import android.os.Handler;

/**
 * The handler of the main thread; the one of app.common.MainHandler.
 */
public abstract class MainHandler {
    public static final Handler handler = app.common.MainHandler.handler;
    public static final Handler HANDLER = handler;

    public static void post(Runnable runnable) {
        app.common.MainHandler.post(runnable);
    }
}
