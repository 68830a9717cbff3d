// Stand-in for a part of AndroidX Core.
package compat;

import android.app.Activity;
import android.os.Build;

/**
 * Asks for runtime permissions where the platform has them.
 */
public final class PermissionHelper {
    /**
     * Below API 23 this stub does nothing, unlike ActivityCompat, which posts the grant results to
     * the activity's result callback.
     */
    public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
        // Runtime permissions exist from Android 6 on; below that they are granted at install.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
