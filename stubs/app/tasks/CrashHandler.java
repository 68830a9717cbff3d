// Stand-in for a part of Firebase Crashlytics.
package app.tasks;

import workers.BackgroundWorker;

/**
 * Writes crash reports and log messages through its worker.
 */
public final class CrashHandler {
    public final BackgroundWorker worker;

    public CrashHandler(BackgroundWorker worker) {
        this.worker = worker;
    }
}
