// Stand-in for a part of AndroidX Core.
package contextutil;

import android.content.Context;
import android.os.Process;

/** Whether a permission is granted (0, PackageManager.PERMISSION_GRANTED) or not (-1). */
public abstract class PermissionCheck {
    public static int check(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
