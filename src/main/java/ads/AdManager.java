package ads;

import android.app.Activity;
import android.database.Cursor;
import android.media.MediaExtractor;
import app.executor.AlertDialog;
import android.webkit.WebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import ads.display.AdDisplayer;
import app.filters.AnchorType;
import config.remote.Callback;
import pair.LocaleParts;

/**
 * The app's shared helpers (app.media5.AdManager) under the names these callers use.
 */
public abstract class AdManager extends app.media5.AdManager {

    /** True when the URL's tokens occur in order as the anchor asks (see matchesUrlRule). */
    public static boolean matchesUrl(List tokens, AnchorType anchor, String url) {
        return matchesUrlRule(tokens, anchor, url);
    }

    /** True when the host is in one of the domains (if any are given) and in none of the excluded. */
    public static boolean matchesDomains(String host, List domains, List excludedDomains) {
        return isUrlAllowed(host, domains, excludedDomains);
    }

    public static void post(Runnable task) {
        runInBackground(task);
    }

    public static void scanMedia(Runnable scan) {
        runInBackground(scan);
    }

    public static void enqueue(Runnable runnable) {
        runInBackground(runnable);
    }

    public static void runAsync(Runnable runnable) {
        runInBackground(runnable);
    }

    public static ArrayList parseCursor(Cursor cursor, String tag) {
        return queryIconFileNames(cursor, tag);
    }

    public static MediaExtractor openExtractor(LocaleParts parts) throws IOException {
        return createExtractor(parts);
    }

    public static void release(MediaExtractor extractor) {
        releaseExtractor(extractor);
    }

    /** The web-content darkening follows the app theme again. */
    public static void refresh() {
        syncDarkeningPreference();
    }

    public static void resume(WebView webView) {
        webView.resumeTimers();
    }

    public static void showInterstitial(Activity activity) {
        showWebBrowsingAd(activity);
    }

    public static void showAd(Activity activity) {
        showWebBrowsingAd(activity);
    }

    public static AdDisplayer getDisplayer() {
        return getInterstitialAds();
    }

    public static AlertDialog createSortDialog(Activity activity, Callback callback) {
        return createFileSortDialog(activity, callback);
    }

    public static ArrayList filter(List items, Predicate predicate) {
        ArrayList result = new ArrayList(items.size());
        for (Object item : items) {
            if (predicate.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    public static void quit(Activity activity) {
        clearSessionAndExit(activity);
    }

    public static void exitApp(Activity activity) {
        clearSessionAndExit(activity);
    }
}
