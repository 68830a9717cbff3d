/*
 * On each activity start, schedules a debounced analytics event named after the activity's simple
 * class name. This happens only for activity classes whose Java package is outside the app's own
 * package name.
 */
package app.analytics2;

import android.app.Activity;

import app.activitylifecycle.ActivityLifecycleAdapter;

public final class ActivityLogger extends ActivityLifecycleAdapter {
    @Override
    public final void onActivityStarted(Activity activity) {
        Package packageR = activity.getClass().getPackage();
        String packageName = activity.getPackageName();
        // The trailing dot makes the prefix test match whole segments, so for app package 'com.ex'
        // a class in 'com.example' still counts as outside.
        if (!packageName.endsWith(".")) {
            packageName = packageName + ".";
        }
        if (packageR == null || !packageR.getName().startsWith(packageName)) {
            AnalyticsHelper.scheduleDebouncedEvent(activity.getClass().getSimpleName());
        }
    }
}
