package strings;

import java.util.List;
import java.util.Objects;

import app.browser5.AdblockSubscriptionDao;
import app.browser5.ServiceLocator;
import app.logging.BrowserUtils;
import app.model.DownloadTask;
import app.net.NetworkChecker;

/**
 * String, resource and state helpers of the download service, its notifications and the site
 * checks.
 */
public abstract class StringUtils {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean hasText(String s) {
        return s != null && s.trim().length() > 0;
    }

    public static String getString(int resId) {
        return BrowserUtils.application.getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return BrowserUtils.application.getString(resId, args);
    }

    public static String getResourceString(int resId) {
        return getString(resId);
    }

    public static String formatString(int resId, Object... args) {
        return BrowserUtils.application.getString(resId, args);
    }

    /**
     * True when the host is one of the hosts or a subdomain of one.
     */
    public static boolean hostMatches(String host, List hosts) {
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

    public static boolean containsAny(String text, List parts) {
        if (text == null) {
            return false;
        }
        for (Object part : parts) {
            if (text.contains((String) part)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isConnected() {
        return new NetworkChecker().isOnline();
    }

    /**
     * {done, total} bytes of a download; total is -1 while unknown.
     */
    public static int[] getProgress(DownloadTask download) {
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
        try {
            BrowserUtils.application.getPackageManager().getApplicationInfo("valnonix.apps.vd.pro", 0);
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    public static AdblockSubscriptionDao getInstance() {
        return ServiceLocator.getIdGenerator();
    }
}
