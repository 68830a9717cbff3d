// Stand-in for AndroidX Core's LocaleListPlatformWrapper under the code's obfuscated name.
package m0;

import android.os.LocaleList;

public final class n_2 {
    public final LocaleList locales;

    public n_2(LocaleList locales) {
        this.locales = locales;
    }

    public final boolean isEmpty() {
        return this.locales.isEmpty();
    }
}
