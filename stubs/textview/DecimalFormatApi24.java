// Stand-in for a part of AndroidX Core.
package textview;

import android.icu.text.DecimalFormatSymbols;

import java.util.Locale;

/**
 * The ICU number symbols that exist from API 24.
 */
public final class DecimalFormatApi24 {
    public static DecimalFormatSymbols getInstance(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }
}
