// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: BundleCompat.
package e0;

import android.os.Bundle;
import android.os.IBinder;

/** Reads a binder from a Bundle. */
public final class l_2 {
    public static IBinder a(Bundle bundle, String key) {
        return bundle.getBinder(key);
    }
}
