/*
 * Static only: the private constructor prevents instances, and the truncation itself is done by
 * AnalyticsHelper.
 */
package hosts;

import app.analytics2.AnalyticsHelper;

/**
 * Host text as analytics events take it.
 */
public final class HostText {
    private HostText() {
    }

    /** The text cut to the event tracker's maximum parameter length. */
    public static String getTruncatedUrl(String text) {
        return AnalyticsHelper.truncate(text);
    }
}
