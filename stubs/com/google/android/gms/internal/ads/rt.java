// Stand-in for a non-fatal crash report of Firebase Crashlytics under the obfuscated name the code uses: the crash service is not rebuilt, so running
// the report writes the throwable, its thread and time to the log.
package com.google.android.gms.internal.ads;

import android.util.Log;

import app.tasks.CrashHandler;

public class rt implements Runnable {
    final CrashHandler handler;
    final long timeMillis;
    final Throwable error;
    final Thread thread;

    public rt(CrashHandler handler, long timeMillis, Throwable error, Thread thread) {
        this.handler = handler;
        this.timeMillis = timeMillis;
        this.error = error;
        this.thread = thread;
    }

    @Override
    public void run() {
        Log.e("Crashlytics", "Non-fatal on thread " + thread.getName() + " at " + timeMillis, error);
    }
}
