// Stand-in for a part of AndroidX Media3.
package util;

import android.util.Log;

/**
 * Warnings and errors of the media parsers, to the platform log.
 */
public final class Logger {
    private static final String TAG = "MediaParser";

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
