// Stand-in for a part of Guava.
package util.base;

import android.util.Log;

/**
 * Logs failures of background tasks.
 */
public final class Logger {
    public static final String TAG = "Tasks";

    public static void error(final Throwable error) {
        Log.e(TAG, "Task failed", error);
    }
}
