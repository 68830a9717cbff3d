package app.analytics;

import android.os.Bundle;

/**
 * Contract for an analytics backend; the shown code calls only logEvent and logParam through it.
 */
public interface EventTracker {
    void init();

    boolean isEnabled();

    void flush();

    void logEvent(Bundle params, String event);

    void logParam(String key, String value);

    int getState();

    void reset();

    void setScreenName(String screenName);

    /**
     * Longest value the backend keeps; longer ones are cut by AnalyticsHelper.truncate.
     */
    default int getMaxLength() {
        return 100;
    }
}
