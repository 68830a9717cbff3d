/*
 * Static helpers with no instances: text tests that accept null, resource lookups through
 * BrowserUtils.application, and thin forwards to text.StringUtils, BatteryWatcher, NetworkChecker
 * and ServiceLocator. It also does a few list and progress computations. The resource and package
 * methods need BrowserUtils.application to be set before they are called. The three public static
 * fields are assigned from outside, and the executor is created on first demand and then shared by
 * every caller.
 */
package app.text;

import android.content.ContentValues;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.browser5.AdblockSubscriptionDao;
import app.browser5.ServiceLocator;
import app.context.AppContextProvider;
import app.extractor.SiteExtractor;
import app.logging.BrowserUtils;
import app.model.DownloadPart;
import app.model.DownloadTask;
import app.net.NetworkChecker;
import app.stream.StreamResolver;

/**
 * Text checks, resource strings and the shared state that DownloadUtils.initializeApp sets up
 * for the filter updates; host matching, the keyboard, list selection, the battery check of the
 * download queue and the state helpers of the download service, its notifications and the site
 * checks.
 */
public abstract class StringUtils {
    public static AppContextProvider contextProvider;
    public static StreamResolver streamResolver;
    public static SiteExtractor siteExtractor;
    private static ExecutorService backgroundExecutor;

    /**
     * synchronized so that two first callers can't each create an executor. The single worker
     * thread runs tasks one at a time in submission order, and nothing here shuts it down.
     */
    public static synchronized Executor executor() {
        if (backgroundExecutor == null) {
            backgroundExecutor = Executors.newSingleThreadExecutor();
        }
        return backgroundExecutor;
    }

    /**
     * Unlike hasText, whitespace counts as content here: "  " is not empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isNonEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * trim strips spaces, tabs and other control characters at both ends but not a non-breaking
     * space.
     */
    public static boolean hasText(String s) {
        return s != null && s.trim().length() > 0;
    }

    public static boolean isNotBlank(String s) {
        return hasText(s);
    }

    public static String getString(int resId) {
        return BrowserUtils.application.getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return BrowserUtils.application.getString(resId, args);
    }

    /**
     * Same call as getString(resId, args): the resource's format placeholders are filled from args
     * in order.
     */
    public static String formatString(int resId, Object... args) {
        return BrowserUtils.application.getString(resId, args);
    }

    /** The dimension resource in whole pixels. */
    public static int getDimenPixels(int resId) {
        return BrowserUtils.application.getResources().getDimensionPixelSize(resId);
    }

    public static void showKeyboard(View view) {
        text.StringUtils.showKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        text.StringUtils.hideKeyboard(view);
    }

    public static byte[] readBytes(InputStream stream, int initialSize, int maxBytes) throws IOException {
        return text.StringUtils.readBytes(stream, initialSize, maxBytes);
    }

    /**
     * A substring test, not a word test: part "ad" matches "header". Null text or an empty list
     * gives false, while the list itself must not be null.
     */
    public static boolean containsAny(String text, List parts) {
        if (text == null) {
            return false;
        }
        for (Object part : parts) {
            if (text.contains(part.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the host is one of the hosts or a subdomain of one.
     */
    public static boolean matchesAny(String host, List hosts) {
        // The dot before h keeps look-alike hosts out: with "example.com", "m.example.com" matches
        // but "badexample.com" does not. The match is case-sensitive, and each entry must be a
        // String.
        if (host == null) {
            return false;
        }
        for (Object entry : hosts) {
            String h = (String) entry;
            if (host.equals(h) || host.endsWith("." + h)) {
                return true;
            }
        }
        return false;
    }

    /** True when text has a path separator ('/' or '\\') at index; false for an index outside it. */
    public static boolean isSeparatorAt(int index, String text) {
        // Example: index 3 of "abc/d" is true; index 5 is out of range, so false.
        if (text == null || index < 0 || index >= text.length()) return false;
        char c = text.charAt(index);
        return c == '/' || c == '\\';
    }

    /**
     * The names of known that are also in selected, in the order of known.
     */
    public static List<String> selectList(List<String> known, List<String> selected) {
        // A null selected gives an empty list; names repeated in known are kept as often as they
        // appear.
        ArrayList<String> list = new ArrayList<>(known.size());
        for (String name : known) {
            if (selected != null && selected.contains(name)) {
                list.add(name);
            }
        }
        return list;
    }

    /** Battery below the "downloadBatteryThreshold" level and not charging. */
    public static boolean isBatteryLow() {
        return app.power.BatteryWatcher.isBatteryLow();
    }

    public static boolean isConnected() {
        return new NetworkChecker().isOnline();
    }

    /**
     * {done, total} bytes of a download; total is -1 while unknown.
     */
    public static int[] getProgress(DownloadTask download) {
        // done is read from bytesTotal and total from size. Example: done 3221225472 and total
        // 4294967296 both exceed 2147483647; one division by 1024 gives 3145728 and 4194304, and
        // their ratio is unchanged.
        long done = download.bytesTotal;
        long total = download.size;
        // Percentages are taken from the int pair, so sizes are scaled down to stay in range.
        while (total > Integer.MAX_VALUE || done > Integer.MAX_VALUE) {
            total /= 1024;
            done /= 1024;
        }
        return new int[]{(int) done, (int) total};
    }

    /**
     * The pro version is offered while its package is not installed.
     */
    public static boolean shouldOfferPro() {
        // A missing package makes getApplicationInfo throw NameNotFoundException. Because every
        // Exception is caught, any other lookup failure also offers the pro version.
        try {
            BrowserUtils.application.getPackageManager().getApplicationInfo("valnonix.apps.vd.pro", 0);
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Despite its name, returns the subscription DAO that ServiceLocator holds, not an instance of
     * this class.
     */
    public static AdblockSubscriptionDao getInstance() {
        return ServiceLocator.getAdblockSubscriptionDao();
    }

    public static ContentValues toContentValues(DownloadPart part) {
        // Capacity 7 matches the seven keys put below, which must equal the column names of the
        // table these values are written to.
        ContentValues values = new ContentValues(7);
        values.put("id", part.id);
        values.put("partId", part.partId);
        values.put("chunkStart", part.chunkStart);
        values.put("chunkPos", part.chunkPos);
        values.put("chunkSize", part.chunkSize);
        values.put("nextChunkOff", part.nextChunkOff);
        values.put("downloaded", part.downloaded);
        return values;
    }
}
