// Stand-in for a part of AndroidX Core.
package locale;

import android.content.res.Configuration;
import android.os.LocaleList;

/**
 * Configuration calls that exist from API 24 on.
 */
public final class ConfigurationCompatApi24 {
    public static LocaleList getLocales(final Configuration configuration) {
        return configuration.getLocales();
    }
}
