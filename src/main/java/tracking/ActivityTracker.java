/*
 * Counts started activities and fires the ListenerEntry foreground notice on the 0-to-1 step and
 * the background notice on the 1-to-0 step. Every activity callback is also forwarded to a fresh
 * copy of the Settings2.listenerRegistry listeners. register and unregister only pass activities
 * on to ScreenTracker.
 */
package tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.AppLifecycleListener;
import lifecycle.LifecycleListener;
import listeners.ListenerEntry;
import settings.Settings2;

/**
 * Follows the app's activities: tells the foreground/background listeners when the first activity
 * starts and the last one stops, and hands each activity event to the app-lock listeners of
 * Settings2.listenerRegistry.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Must be set before the first start or stop callback, because those iterate it and would
     * throw on null.
     */
    public List<ListenerEntry> entries;
    /**
     * Activities started but not yet stopped. Example: A starts (1, foreground), B starts (2), A
     * stops (1), B stops (0, background).
     */
    public int activityCount;

    public static void register(Activity activity) {
        ScreenTracker.register(activity);
    }

    public static void unregister(Activity activity) {
        ScreenTracker.unregister(activity);
    }

    /** The entry holding the listener, or null when it has none. */
    public ListenerEntry findEntry(LifecycleListener listener) {
        // Matches by identity (==), not equals, so only that very listener object is found.
        for (ListenerEntry entry : this.entries) {
            if (entry.listener == listener) {
                return entry;
            }
        }
        return null;
    }

    private static ArrayList<AppLifecycleListener> appListeners() {
        // A copy, because a listener may remove itself while it is told.
        return new ArrayList<AppLifecycleListener>(Settings2.listenerRegistry.listeners);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (AppLifecycleListener listener : appListeners()) {
            listener.onCreate();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.activityCount++;
        if (this.activityCount == 1) {
            // Iterates a copy, so a listener may add or remove entries while it is being told
            // without breaking the loop.
            for (ListenerEntry entry : new ArrayList<>(this.entries)) {
                entry.listener.onEnterForeground();
            }
        }
        for (AppLifecycleListener listener : appListeners()) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (AppLifecycleListener listener : appListeners()) {
            listener.onResume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (AppLifecycleListener listener : appListeners()) {
            listener.onPause();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // App listeners hear the stop before the count drops, so the background notice always
        // comes after them.
        for (AppLifecycleListener listener : appListeners()) {
            listener.onActivityStopped(activity);
        }
        this.activityCount--;
        if (this.activityCount == 0) {
            for (ListenerEntry entry : new ArrayList<>(this.entries)) {
                entry.listener.onEnterBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (AppLifecycleListener listener : appListeners()) {
            listener.onDestroy();
        }
    }
}
