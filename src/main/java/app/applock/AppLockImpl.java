/*
 * App lock that records when the app was last active and, on resume, opens the lock activity in
 * any of three cases. These are a cancelled challenge, a pending start-up check, or a passcode
 * being set while the idle time exceeds the configured timeout. The activity start and stop
 * callbacks track whether the lock screen itself is showing and which ordinary activity was last
 * started. Time on the lock screen or in excluded activities does not refresh the last-active
 * stamp. setPasscode stores or removes the passcode and registers or unregisters this object in
 * the Settings2 listener list to match.
 */
package app.applock;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;

import app.lifecycle.AppLifecycleListener;
import settings.Settings2;
import app.stream.StreamResolver;

import pinlock2.PinLockActivity;

public final class AppLockImpl implements AppLifecycleListener {
    public static AppLockImpl singleton;
    /**
     * True from a PinLockActivity start until its stop.
     */
    public boolean instance;
    /**
     * Mode of the showing lock activity. It is reset to 4 when none is showing, which is also the
     * type the lock intent sends.
     */
    public int exemptMode;
    /**
     * Most recent non-lock activity class. It is checked against the exclusion set and is null
     * until the first ordinary activity starts.
     */
    public Class lastActivityClass;
    public Settings2 lockManager;
    public SharedPreferences preferences;
    public Application application;
    public Class lockActivityClass;
    /**
     * Fully qualified names of activity classes exempt from the timeout check and from stamp
     * updates.
     */
    public HashSet excludedClassNames;

    /**
     * Returns false for null, e.g. before any ordinary activity has started.
     */
    public final boolean contains(Class cls) {
        return cls != null && excludedClassNames.contains(cls.getName());
    }

    public final void setPasscode(String str) {
        SharedPreferences sharedPreferences = this.preferences;
        // A non-null passcode is saved and this object registered; null removes both the stored
        // passcode and the registration.
        if (str != null) {
            sharedPreferences.edit().putString("PASSCODE", str).apply();
            ArrayList list = Settings2.listenerRegistry.listeners;
            // The guard keeps repeated passcode changes from adding this object more than once.
            if (!list.contains(this)) {
                list.add(this);
            }
            return;
        }
        sharedPreferences.edit().remove("PASSCODE").apply();
        Settings2.listenerRegistry.listeners.remove(this);
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onResume() {
        SharedPreferences sharedPreferences = this.preferences;
        // Leaving this block shows the lock screen: the challenge was cancelled,
        // a check on start is pending, or the inactivity timeout has elapsed.
        showLock: {
            // If either flag is set, the timeout test is skipped and control falls out of the
            // block to show the lock.
            if (!sharedPreferences.getBoolean("PIN_CHALLENGE_CANCELLED_PREFERENCE_KEY", false) && !sharedPreferences.getBoolean("PIN_VERIFY_PIN_ON_START_PREFERENCE_KEY", false)) {
                // Timeout is tested only when no mode-4 lock screen is showing, the last activity
                // isn't excluded and a passcode exists.
                if (!(this.instance && this.exemptMode == 4) && !contains(this.lastActivityClass) && this.preferences.contains("PASSCODE")) {
                    long j = this.preferences.getLong("LAST_ACTIVE_MILLIS", 0L);
                    long currentTimeMillis = System.currentTimeMillis() - j;
                    long j2 = this.preferences.getLong("TIMEOUT_MILLIS_PREFERENCE_KEY", 10000L);
                    // A missing stamp (0) also locks. With the default 10000 ms, being idle 15000
                    // ms locks and being idle 5000 ms does not.
                    if (j <= 0 || currentTimeMillis > j2) {
                        break showLock;
                    }
                    StreamResolver.buildUrl("AppLockImpl");
                }
                // When not locking, the stamp is refreshed so the timeout restarts from this
                // resume.
                if (!this.instance && !contains(this.lastActivityClass)) {
                    this.preferences.edit().putLong("LAST_ACTIVE_MILLIS", System.currentTimeMillis()).apply();
                }
                return;
            }
        }
        Context context = this.application;
        Intent intent = new Intent(context, this.lockActivityClass);
        intent.putExtra("type", 4);
        // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, needed because the activity is started from
        // the Application context.
        intent.addFlags(268435456);
        context.startActivity(intent);
    }

    @Override
    public final void onPause() {
        // The lock screen and excluded activities leave the stamp alone, so time spent there
        // counts toward the timeout.
        if (this.instance || contains(this.lastActivityClass)) {
            return;
        }
        this.preferences.edit().putLong("LAST_ACTIVE_MILLIS", System.currentTimeMillis()).apply();
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onRestart() {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // The lock screen records its mode; any other activity clears the flag, resets the mode to
        // 4 and becomes lastActivityClass.
        if (activity instanceof PinLockActivity) {
            this.instance = true;
            this.exemptMode = ((PinLockActivity) activity).mode;
        } else {
            this.instance = false;
            this.exemptMode = 4;
            this.lastActivityClass = activity.getClass();
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Only stopping the lock screen resets state; lastActivityClass keeps the last ordinary
        // activity.
        if (activity instanceof PinLockActivity) {
            this.instance = false;
            this.exemptMode = 4;
        }
    }
}
