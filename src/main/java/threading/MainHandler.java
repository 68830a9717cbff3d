package threading;

import android.os.Handler;

/**
 * The handler of the main thread; the one of app.common.MainHandler.
 */
public abstract class MainHandler {
    public static final Handler handler = app.common.MainHandler.handler;

    public static void post(Runnable runnable) {
        app.common.MainHandler.post(runnable);
    }

    public static void execute(Runnable runnable) {
        app.common.MainHandler.execute(runnable);
    }
}
