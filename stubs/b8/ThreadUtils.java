// Stand-in for the consent service's main-thread check.
package b8;

import threading.ThreadGuard;

public final class ThreadUtils {
    public static void checkMainThread() {
        ThreadGuard.assertMainThread("Must be called on the main thread.");
    }
}
