/*
 * Keeps a static list of live activities, each at most once, and holds them until unregister
 * removes them.
 */
package tracking;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The app's screens that are alive: each registers when created and unregisters when destroyed.
 */
public final class ScreenTracker {
    public static final ArrayList<Activity> screens = new ArrayList<>();

    private ScreenTracker() {
    }

    public static void register(Activity activity) {
        if (!screens.contains(activity)) {
            screens.add(activity);
        }
    }

    public static void unregister(Activity activity) {
        // Removing an activity that is not in the list does nothing.
        screens.remove(activity);
    }
}
