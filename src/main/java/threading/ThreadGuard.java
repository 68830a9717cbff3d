/*
 * Throws IllegalStateException with the given message when called from any thread other than the
 * main looper's, including threads that have no looper.
 */
package threading;

import android.os.Looper;

public final class ThreadGuard {
    public static void assertMainThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
