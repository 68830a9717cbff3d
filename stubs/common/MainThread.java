// Stand-in for a part of the consent service (User Messaging Platform).
package common;

import threading.ThreadGuard;

/**
 * The main thread's handler, and the check that a call runs on that thread.
 */
public abstract class MainThread extends app.threading.MainThread {
    public static void ensureMainThread() {
        ThreadGuard.assertMainThread("Must be called on the main thread.");
    }
}
