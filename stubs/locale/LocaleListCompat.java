// Stand-in for a part of AndroidX Core.
package locale;

import java.util.Locale;

/**
 * The configured locales, first the preferred one.
 */
public final class LocaleListCompat {
    public final LocaleListPlatformWrapper locales;

    public LocaleListCompat(final LocaleListPlatformWrapper locales) {
        this.locales = locales;
    }

    /**
     * Always backed by an array, unlike AndroidX from API 24.
     */
    public static LocaleListCompat create(final Locale... locales) {
        return new LocaleListCompat(new LocaleListPlatformWrapper(locales));
    }
}
