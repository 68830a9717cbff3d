// Stand-in for a part of AndroidX Core.
package f0;

import android.content.Context;
import android.os.Process;

/**
 * Context helpers (the obfuscated name of the app's copy of ContextCompat).
 */
public final class h_2 {
    private h_2() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) when this app holds the permission, else -1. */
    public static int a(Context context, String permission) {
        // No POST_NOTIFICATIONS case before API 33 here; ContextCompat answers that from whether
        // notifications are enabled.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
