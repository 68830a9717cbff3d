/*
 * Finds the earliest expiry among the stored ad-block subscriptions and posts one delayed refresh
 * on the main handler. Any refresh posted earlier is dropped first.
 */
package tasks;

import java.util.ArrayList;

import app.adblock.FilterUpdateTask;
import app.browser5.AdblockSubscriptionDao;
import app.store2.MediaEntry;
import app.common.MainHandler;
import text.StringUtils;

/**
 * Plans the next refresh of the subscribed lists: one REFRESH_FILTERS run when the first of them
 * expires, replacing any run planned before.
 */
public final class FilterScheduler {
    /**
     * A single shared instance, so that removeCallbacks in schedule can find and drop an earlier
     * posting. Each run starts FilterUpdateTask(1) on the shared executor.
     */
    static final Runnable REFRESH = () -> new FilterUpdateTask(1).executeOnExecutor(StringUtils.getExecutor(), new Void[0]);

    public static void schedule() {
        ArrayList entries = AdblockSubscriptionDao.loadSubscriptions();
        // With no subscriptions nothing is posted, and any refresh posted earlier stays in place.
        if (entries.isEmpty()) {
            return;
        }
        long next = Long.MAX_VALUE;
        for (Object o : entries) {
            MediaEntry entry = (MediaEntry) o;
            // The list is known to be non-empty here, so next always ends below Long.MAX_VALUE.
            next = Math.min(next, entry.lastUpdateTime + entry.expireTime);
        }
        // Times are in seconds. An entry updated at 1000 with expireTime 600 expires at 1600. At
        // now 1500 the delay is 100 s, or 100000 ms. An expiry already past is clamped to 0, which
        // runs the refresh at once.
        long delayMs = Math.max(0L, next - System.currentTimeMillis() / 1000L) * 1000L;
        MainHandler.handler.removeCallbacks(REFRESH);
        MainHandler.handler.postDelayed(REFRESH, delayMs);
    }
}
