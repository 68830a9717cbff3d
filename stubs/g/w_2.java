// Stand-in for AndroidX AppCompat's API 33 locale calls under the code's obfuscated name: the application locales of the platform LocaleManager.
package g;

import android.app.LocaleManager;
import android.os.LocaleList;

public final class w_2 {
    public static LocaleList a(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void b(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
