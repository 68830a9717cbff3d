// Stand-in for a part of AndroidX AppCompat.
package app.executor;

import android.content.pm.PackageManager;

/**
 * Package manager flags of API 24: disabled components are matched too.
 */
public final class s0_2 {
    public static int a() {
        return PackageManager.MATCH_DISABLED_COMPONENTS;
    }
}
