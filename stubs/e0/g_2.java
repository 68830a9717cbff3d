// Stand-in for a part of AndroidX Core.
package e0;

import android.app.Activity;

/**
 * Activity helpers (the obfuscated name of the app's copy of ActivityCompat).
 */
public final class g_2 {
    public static int b;

    private g_2() {
    }

    /** Asks the user for the permissions; the answer reaches the activity's onRequestPermissionsResult. */
    public static void e(Activity activity, String[] permissions, int requestCode) {
        // No check for null or empty names here; ActivityCompat throws IllegalArgumentException
        // for them.
        activity.requestPermissions(permissions, requestCode);
    }
}
