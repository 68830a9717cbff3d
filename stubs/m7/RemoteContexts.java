// Stand-in for a part of Google Play services.
package m7;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The context of the Play services package, whose classes another package loads; null when it is
 * not installed.
 */
public final class RemoteContexts {
    public static Context getRemoteContext(Context context) {
        try {
            return context.createPackageContext("com.google.android.gms", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
