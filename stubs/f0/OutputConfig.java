// Stand-in for a part of AndroidX Core.
package f0;

import android.content.Context;
import android.os.Process;

/**
 * Permission checks of the calling process.
 */
public abstract class OutputConfig {
    public static int checkSelfPermission(Context context, String permission) {
        // No POST_NOTIFICATIONS case before API 33 here; ContextCompat answers that from whether
        // notifications are enabled.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
