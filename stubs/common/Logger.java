// Stand-in for a part of AndroidX Media3 (session).
package common;

import android.util.Log;

/**
 * Warnings and errors of the media session code under one tag.
 */
public final class Logger {
    public static final String TAG = "MediaSession";

    public static void warn(final String message, final Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void error(final String message, final Throwable error) {
        Log.e(TAG, message, error);
    }
}
