// Stand-in for AndroidX AppCompat's API 24 locale call under the code's obfuscated name: a locale list from language tags.
package g;

import android.os.LocaleList;

public final class v_2 {
    public static LocaleList a(String languageTags) {
        return LocaleList.forLanguageTags(languageTags);
    }
}
