// Stand-in for a part of AndroidX Media3.
package u1;

import android.os.Build;

/** The platform level and a null-safe equality. */
public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final int sdkVersion = SDK_INT;

    private Util() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
