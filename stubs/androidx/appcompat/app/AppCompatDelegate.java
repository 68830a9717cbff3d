// Stand-in for androidx.appcompat.app.AppCompatDelegate (AndroidX AppCompat): the app-wide night mode, applied to every AppCompatActivity.
package androidx.appcompat.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class AppCompatDelegate {
    public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    static int defaultNightMode = MODE_NIGHT_FOLLOW_SYSTEM;
    static final WeakHashMap<Activity, Boolean> activities = new WeakHashMap<>();

    // A changed mode recreates the live activities so that they pick it up.
    public static void setDefaultNightMode(int mode) {
        // AppCompat also accepts modes such as MODE_NIGHT_AUTO_BATTERY, which this stub ignores.
        if (mode != MODE_NIGHT_FOLLOW_SYSTEM && mode != MODE_NIGHT_NO && mode != MODE_NIGHT_YES) {
            return;
        }
        if (defaultNightMode == mode) {
            return;
        }
        defaultNightMode = mode;
        for (Activity activity : new ArrayList<>(activities.keySet())) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.recreate();
            }
        }
    }

    public static int getDefaultNightMode() {
        return defaultNightMode;
    }
}
