/*
 * Reads the current locale from the Configuration captured at construction and compares its
 * language with a given code. Failures fall back: getLocale returns Locale.getDefault(), and
 * isLanguage compares an empty language.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.emoji2.text.z_2;

import java.util.Locale;

import app.logging.BrowserUtils;
import app.stream.StreamResolver;

public final class LocaleHelper {

    public final Configuration configuration;

    public LocaleHelper(Context context) {
        configuration = context.getResources().getConfiguration();
    }

    //Returns the current locale from configuration, or the default locale on failure
    public final Locale getLocale() {
        Locale value;
        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            Configuration config = configuration;

            if (sdkVersion >= 24) {
                // API 24 and up read from the locale list; older versions use the single
                // deprecated locale field.
                return z_2.l(config.getLocales());
            } else {
                return config.locale;
            }
        } catch (Exception exception) {
            BrowserUtils.logThrowable(exception);
            StreamResolver.buildUrl("a");
            value = Locale.getDefault();
            return value;
        }
    }

    //Returns bool if the current locale is target locale
    public final boolean isLanguage(String targetLocale) {
        String currentLanguage;
        try {
            currentLanguage = getLocale().getLanguage();
        } catch (Exception exception) {
            BrowserUtils.logThrowable(exception);
            StreamResolver.buildUrl("a");
            currentLanguage = "";
        }
        // Compares language parts only: a current locale of en_GB against target "en" gives true.
        // The Locale constructor lowercases its whole argument without parsing it as a tag, so
        // "en-US" becomes language "en-us" and does not match "en".
        return currentLanguage.equals(new Locale(targetLocale).getLanguage());
    }
}
