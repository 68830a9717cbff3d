/*
 * Writes the argument as a warning message under the fixed tag "DebugLog".
 */
package logging;

import android.util.Log;

/**
 * Warnings of the media code.
 */
public final class DebugLog {
    public static void warn(String tag) {
        Log.w("DebugLog", tag);
    }
}
