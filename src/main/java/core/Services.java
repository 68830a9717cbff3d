/*
 * Static pass-throughs with no state: each call returns whatever the other class's accessor gives
 * at that moment.
 */
package core;

import android.text.TextUtils;

import java.util.concurrent.Executor;

/**
 * Shared services of the ad-block updates: the executor their downloads run on and the
 * subscription store.
 */
public final class Services {
    public static Executor getExecutor() {
        return text.StringUtils.getExecutor();
    }

    public static app.browser5.AdblockSubscriptionDao getSubscriptionRepository() {
        return app.browser5.ServiceLocator.getAdblockSubscriptionDao();
    }

    public static boolean isEmpty(String text) {
        // True for null as well as for the empty string.
        return TextUtils.isEmpty(text);
    }
}
