// Stand-in for a merged helper of AndroidX under the obfuscated name the code uses: the first locale of a locale list.
package androidx.emoji2.text;

import android.os.LocaleList;

import java.util.Locale;

public final class z_2 {
    private z_2() {
    }

    public static Locale l(LocaleList locales) {
        return locales.get(0);
    }
}
