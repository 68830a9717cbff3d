// Stand-in for a part of Firebase Crashlytics.
package app.tasks;

import android.util.Log;

/**
 * One log message for the crash log, stamped with the milliseconds since the reporter started.
 */
public final class CrashLogEvent implements Runnable {
    public final CrashHandler handler;
    public final long elapsedMillis;
    public final String message;

    public CrashLogEvent(CrashHandler handler, long elapsedMillis, String message) {
        this.handler = handler;
        this.elapsedMillis = elapsedMillis;
        this.message = message;
    }

    @Override
    public void run() {
        // This stub only prints to Logcat, while Crashlytics writes the line into its crash log
        // file.
        Log.i("CrashLog", elapsedMillis + " " + message);
    }
}
