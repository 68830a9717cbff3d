package b8;

import threading.ThreadGuard;

/** Stand-in for the consent service's main-thread check. */
public final class ThreadUtils {
    public static void checkMainThread() {
        ThreadGuard.assertMainThread("Must be called on the main thread.");
    }
}
