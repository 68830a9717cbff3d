/*
 * Writes the given string as the message under the fixed tag DebugLog: trace logs at debug level,
 * log at info level.
 */
package app.debug;

import android.util.Log;

/**
 * Debug trace of the ad and consent code, written to the log under the given tag.
 */
public final class DebugLog {
    public static void trace(String tag) {
        Log.d("DebugLog", tag);
    }

    public static void log(String tag) {
        Log.i("DebugLog", tag);
    }
}
