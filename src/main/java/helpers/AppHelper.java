/*
 * Thin static forwards: log returns whatever buildUrl makes of the tag, and countSubscriptions
 * loads the whole subscription list on every call just to count it.
 */
package helpers;

import app.browser5.AdblockSubscriptionDao;
import app.stream.StreamResolver;

/**
 * Log tags and the ad-block subscription count for the background tasks.
 */
public final class AppHelper {
    public static String log(String tag) {
        return StreamResolver.buildUrl(tag);
    }

    public static int countSubscriptions() {
        return AdblockSubscriptionDao.loadSubscriptions().size();
    }
}
