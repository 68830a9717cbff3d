/*
 * There are no default methods, so implementers must provide all eight callbacks. Only the last
 * two are given the activity concerned.
 */
package app.lifecycle;

import android.app.Activity;

/**
 * Told of each activity event of the app by the activity tracker (the app lock is one).
 */
public interface AppLifecycleListener {
    void onCreate();

    void onResume();

    void onPause();

    void onDestroy();

    void onRestart();

    void onReset();

    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);
}
