package utils;

import java.util.Objects;

import app.logging.BrowserUtils;

/**
 * Equality, emptiness and resource lookups of the models and settings.
 */
public abstract class StringUtils {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    public static boolean getBoolean(int resId) {
        return BrowserUtils.application.getResources().getBoolean(resId);
    }

    public static String getString(int resId) {
        return BrowserUtils.application.getString(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return BrowserUtils.application.getResources().getDimensionPixelSize(resId);
    }

    /**
     * The pro version is offered while its package is not installed.
     */
    public static boolean isProOfferEnabled() {
        return strings.StringUtils.shouldOfferPro();
    }
}
