/*
 * Thin wrapper over Activity.requestPermissions; the answer comes back to the activity's
 * onRequestPermissionsResult with the same requestCode.
 */
package activityutil;

import android.app.Activity;

/** Asks the user for runtime permissions from an activity. */
public abstract class PermissionRequest {
    public static void request(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
