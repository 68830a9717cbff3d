package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import android.view.View;

import app.logging.BrowserUtils;

/**
 * The string and small UI helpers several screens reach under this name: those of
 * app.text.StringUtils plus host matching, resource lookups, the soft keyboard, list selection,
 * the battery check of the download queue and byte reading.
 */
public abstract class StringUtils extends app.text.StringUtils {

    /** True when host is one of hosts or a subdomain of one. */
    public static boolean containsHost(String host, List hosts) {
        return matchesAny(host, hosts);
    }

    public static boolean isNonEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    /** The dimension resource in whole pixels. */
    public static int getDimenPixels(int resId) {
        return BrowserUtils.application.getResources().getDimensionPixelSize(resId);
    }

    public static void showKeyboard(View view) {
        helpers.StringUtils.showKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        helpers.StringUtils.hideKeyboard(view);
    }

    /** The names of names that are also in enabled, in the order of names. */
    public static List intersect(List names, List enabled) {
        return selectList((List<String>) names, (List<String>) enabled);
    }

    /** Battery below the "downloadBatteryThreshold" level and not charging. */
    public static boolean isBatteryLow() {
        return app.power.BatteryWatcher.isBatteryLow();
    }

    /** True when text has a path separator ('/' or '\\') at index; false for an index outside it. */
    public static boolean isSeparatorAt(int index, String text) {
        if (text == null || index < 0 || index >= text.length()) return false;
        char c = text.charAt(index);
        return c == '/' || c == '\\';
    }

    public static byte[] readBytes(InputStream stream, int initialSize, int maxBytes) throws IOException {
        return text.StringUtils.readBytes(stream, initialSize, maxBytes);
    }
}
