// Stand-in for AndroidX Core's LocaleListCompat under the code's obfuscated name: a wraps the platform list, b is the empty list.
package m0;

import android.os.LocaleList;

public final class j_2 {
    public static final j_2 b = new j_2(new n_2(LocaleList.getEmptyLocaleList()));
    public final n_2 a;

    public j_2(n_2 locales) {
        this.a = locales;
    }
}
