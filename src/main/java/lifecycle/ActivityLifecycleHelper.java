/*
 * Passes a destroyed activity to ActivityTracker.unregister, the only step taken on destruction.
 */
package lifecycle;

import android.app.Activity;

import tracking.ActivityTracker;

/**
 * Lets the app's activity tracker forget a screen once it is destroyed.
 */
public abstract class ActivityLifecycleHelper {
    public static void onActivityDestroyed(Activity activity) {
        ActivityTracker.unregister(activity);
    }
}
