/*
 * Builds analytics bundles for downloads and page visits and sends them through
 * Analytics.logEvent; the log methods return early when the event tracker is disabled. sanitizeUrl
 * reduces URLs to host plus path, and URL-derived values pass through truncate to fit the
 * tracker's maximum length. An origin with no recognisable protocol is only truncated, not parsed.
 * Activity names are debounced on the main handler: each new name cancels the pending shared task
 * before it is reposted.
 */
package app.analytics2;

import android.os.Bundle;

import app.analytics.Analytics;
import app.hosts.rules.HostRules;
import app.logging.BrowserUtils;
import app.net.NetworkChecker;
import app.common.MainHandler;
import app.text.StringUtils;

import b8.h_2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import url.UrlNormalizer;

public abstract class AnalyticsHelper {
    /**
     * One task instance is reused for every debounced event, and its b field is overwritten with
     * the newest activity name.
     */
    public static final h_2 debounceTask = new h_2(0);
    public static final ConsentPreferenceListener consentListener = new ConsentPreferenceListener();
    public static ActivityLogger listener;

    public static void logDownloadFile(String str, String str2, boolean z) {
        if (Analytics.eventTracker.isEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("name", str);
            bundle.putString("type", z ? "dynamic" : "static");
            if (StringUtils.isNotBlank(str2)) {
                // An origin with a protocol is reduced to host and path; anything else, such as a
                // bare label, is only cut to the length limit.
                bundle.putString("origin", StringUtils.isNotBlank(BrowserUtils.getProtocol(str2)) ? sanitizeUrl(str2) : truncate(str2));
            }
            Analytics.logEvent(bundle, "download_file_type");
        }
    }

    public static void scheduleDebouncedEvent(String str) {
        if (Analytics.eventTracker.isEnabled()) {
            h_2 debouncedEvent = debounceTask;
            // Removing before reposting keeps at most one queued run of the shared task, and that
            // run sees the name written just below.
            MainHandler.handler.removeCallbacks(debouncedEvent);
            debouncedEvent.b = str;
            MainHandler.post(debouncedEvent);
        }
    }

    /**
     * The first argument is the event name. The origin is handled as in logDownloadFile, and the
     * URL is path-normalized before truncation.
     */
    public static void logOriginAndUrl(String str, String str2, String str3) {
        if (Analytics.eventTracker.isEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("origin", StringUtils.isNotBlank(BrowserUtils.getProtocol(str2)) ? sanitizeUrl(str2) : truncate(str2));
            bundle.putString("url", truncate(UrlNormalizer.normalizePath(str3)));
            Analytics.logEvent(bundle, str);
        }
    }

    public static void logPageVisitUrl(String str) {
        if (Analytics.eventTracker.isEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("url", truncate(UrlNormalizer.normalizePath(str)));
            Analytics.logEvent(bundle, "page_visit_url");
        }
    }

    public static void logPageVisitHostname(String str) {
        if (Analytics.eventTracker.isEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("hostname", truncate(UrlNormalizer.stripPrefixes(str)));
            Analytics.logEvent(bundle, "page_visit_hostname");
        }
    }

    /**
     * Unlike the log methods, this does not check whether tracking is enabled, and it returns the
     * bundle to the caller instead of logging it.
     */
    public static Bundle buildBundle(String str, String str2, boolean z) {
        Bundle bundle = new Bundle();
        bundle.putString("type", z ? "dynamic" : "static");
        bundle.putString("hostname_with_path", sanitizeUrl(str));
        if (StringUtils.isNotBlank(str2)) {
            bundle.putString("origin", StringUtils.isNotBlank(BrowserUtils.getProtocol(str2)) ? sanitizeUrl(str2) : truncate(str2));
        }
        String networkInterface;
        // Type 1 (wifi) is tested before type 0 (mobile), so a device with both reports wifi; with
        // neither, the value is 'other'.
        if (new NetworkChecker().isNetworkConnected(1)) {
            networkInterface = "wifi";
        } else if (new NetworkChecker().isNetworkConnected(0)) {
            networkInterface = "mobile";
        } else {
            networkInterface = "other";
        }
        bundle.putString("network_interface", networkInterface);
        return bundle;
    }

    public static String sanitizeUrl(String str) {
        try {
            if (HostRules.isIgnored(str) || StringUtils.matchesAny(str, (List) HostRules.IGNORED_HOSTS)) {
                return truncate(HostRules.IGNORED_PLACEHOLDER);
            }
            URL url = new URL(str);
            return truncate(UrlNormalizer.stripPrefixes(url.getHost()) + url.getPath());
        } catch (MalformedURLException e) {
            BrowserUtils.logThrowable(e);
            return truncate(str);
        }
    }

    /**
     * Keeps at most getMaxLength characters: with a limit of 100, a 150-character value keeps
     * characters 0 to 99, and shorter values come back whole. A null argument throws.
     */
    public static String truncate(String str) {
        return str.substring(0, Math.min(str.length(), Analytics.eventTracker.getMaxLength()));
    }
}
