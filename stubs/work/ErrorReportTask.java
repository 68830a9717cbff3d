// Stand-in for a part of Firebase Crashlytics.
package work;

import workers.BackgroundWorker;

/**
 * Runs one error report on the reporter's worker.
 */
public final class ErrorReportTask implements Runnable {
    public final BackgroundWorker worker;
    public final Runnable report;
    public final int kind;

    public ErrorReportTask(BackgroundWorker worker, Runnable report, int kind) {
        this.worker = worker;
        this.report = report;
        this.kind = kind;
    }

    @Override
    public void run() {
        report.run();
    }
}
