/*
 * notifyThrottled calls notifyUpdate only once INTERVAL_MS has passed since lastRun; notifyUpdate
 * always runs action and restarts that one-second window.
 */
package download;

import android.os.SystemClock;

/**
 * Runs a save action for a download's progress: at once, or at most once a second while data
 * flows.
 */
public final class ProgressNotifier {
    public static final long INTERVAL_MS = 1000L;

    public final String description;
    public final Runnable action;
    public long lastRun;

    public ProgressNotifier(String description, Runnable action) {
        this.description = description;
        this.action = action;
    }

    public void notifyThrottled() {
        long now = SystemClock.elapsedRealtime();
        // Example: with lastRun 5000, now 5800 skips and now 6000 runs; elapsedRealtime keeps
        // counting during deep sleep.
        if (now - lastRun >= INTERVAL_MS) {
            notifyUpdate();
        }
    }

    public void notifyUpdate() {
        lastRun = SystemClock.elapsedRealtime();
        action.run();
    }
}
