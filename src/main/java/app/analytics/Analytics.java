/*
 * Static entry point for analytics: logEvent and logParam pass straight to eventTracker. Both
 * trackers are public, non-final static fields, so other code can swap them.
 */
package app.analytics;

import android.os.Bundle;

import app.extractor.SiteExtractor;

import app.stream.StreamResolver;

public abstract class Analytics {
    public static EventTracker eventTracker = new SiteExtractor(2);
    public static ErrorLogger errorLogger = new StreamResolver(3);

    public static void logEvent(Bundle params, String event) {
        eventTracker.logEvent(params, event);
    }

    public static void logParam(String key, String value) {
        eventTracker.logParam(key, value);
    }
}
