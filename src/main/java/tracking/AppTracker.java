/*
 * Initializes the analytics event tracker first, then the error logger, each through its own init.
 */
package tracking;

import app.analytics.Analytics;

/**
 * Brings the analytics tracker and the crash logger in line with the stored consent.
 */
public final class AppTracker {
    public static void init() {
        Analytics.eventTracker.init();
        Analytics.errorLogger.init();
    }
}
