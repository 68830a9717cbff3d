// Stand-in for androidx.activity.FullyDrawnReporter (AndroidX Activity) under its obfuscated name: a(reporter) is its posted report step, which reports
// the activity fully drawn once, when no reporter is still pending.
package androidx.activity;

public class i_2 {
    final Object lock = new Object();
    final Runnable reportFullyDrawn;
    public int reporterCount;
    public boolean reportPosted;
    public boolean reportedFullyDrawn;

    public i_2(Runnable reportFullyDrawn) {
        this.reportFullyDrawn = reportFullyDrawn;
    }

    public static void a(i_2 reporter) {
        synchronized (reporter.lock) {
            reporter.reportPosted = false;
            if (reporter.reporterCount == 0 && !reporter.reportedFullyDrawn) {
                reporter.reportFullyDrawn.run();
                // Unlike AndroidX, this stub runs no onReportCallbacks once fully drawn is
                // reported, because it keeps none.
                reporter.reportedFullyDrawn = true;
            }
        }
    }
}
