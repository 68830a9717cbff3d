// Stand-in for a part of AndroidX Core.
package locale;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Locales of a platform LocaleList (API 24 on), or of a plain array below that.
 */
public final class LocaleListPlatformWrapper {
    public final Object localeList;
    public final Locale[] array;

    public LocaleListPlatformWrapper(final LocaleList localeList) {
        this.localeList = localeList;
        this.array = null;
    }

    public LocaleListPlatformWrapper(final Locale[] array) {
        this.localeList = null;
        this.array = array;
    }

    public final Locale get(final int index) {
        return this.localeList != null ? ((LocaleList) this.localeList).get(index) : this.array[index];
    }

    public final int size() {
        return this.localeList != null ? ((LocaleList) this.localeList).size() : this.array.length;
    }
}
