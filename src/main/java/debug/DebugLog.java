package debug;

import android.util.Log;

/**
 * Debug log lines under one tag: log at debug level, trace at verbose level.
 */
public final class DebugLog {
    public static final String TAG = "DebugLog";

    public static void log(final String message) {
        Log.d(TAG, message);
    }

    public static void trace(final String message) {
        Log.v(TAG, message);
    }
}
