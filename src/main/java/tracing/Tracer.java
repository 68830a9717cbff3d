/*
 * Holds at most one pending console message. The next trace call appends it to its tag and then
 * clears it.
 */
package tracing;

import android.util.Log;
import android.webkit.ConsoleMessage;

/** Debug traces of the browser's web clients: a tag per call site, and page console messages. */
public final class Tracer {
    private static final String TAG = "Browser";
    private static String last;

    private Tracer() {
    }

    /** Records the console message so that the next trace carries it. */
    public static void describe(ConsoleMessage message) {
        last = message == null ? null : message.messageLevel() + " " + message.message()
                + " (" + message.sourceId() + ":" + message.lineNumber() + ")";
    }

    public static void trace(String tag) {
        // The message is cleared below even when debug logging is off, so it never carries over
        // into a later trace.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, last == null ? tag : tag + ": " + last);
        }
        last = null;
    }
}
