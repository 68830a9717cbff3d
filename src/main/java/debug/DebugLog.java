/*
 * A stateless static helper; its output can be filtered in Logcat by TAG.
 */
package debug;

import android.util.Log;

/**
 * Debug log lines under one tag: logged at debug level.
 */
public final class DebugLog {
    public static final String TAG = "DebugLog";

    public static void log(final String message) {
        Log.d(TAG, message);
    }
}
