/*
 * A single null-safe liveness check; a null activity counts as not alive.
 */
package util;

import android.app.Activity;

public final class ActivityUtils {
    /**
     * True for an activity that is neither finishing nor destroyed.
     */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
