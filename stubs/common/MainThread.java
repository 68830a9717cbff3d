// Stand-in for a part of the consent service (User Messaging Platform).
package common;

import android.os.Handler;

import app.common.MainHandler;
import threading.ThreadGuard;

/**
 * The main thread's handler, and the check that a call runs on that thread.
 */
public abstract class MainThread {
    public static final Handler handler = MainHandler.handler;

    public static void ensureMainThread() {
        ThreadGuard.assertMainThread("Must be called on the main thread.");
    }
}
