/*
 * Shared helpers for the app tests. launch builds MasterActivity from a launcher intent, and
 * acceptPolicy writes the consent preferences beforehand. idle and until drive the main looper,
 * prefs opens a named preferences file, and find and logged search the view tree and the Analytics
 * log. Tests call acceptPolicy before launch when they want the main screen rather than the policy
 * screen, and read results after idle or until.
 */
package valnonix.apps.vd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.logging.BrowserUtils;
import app.storage2.DatabaseHelper;
import settings2.AppSettings;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * The app's start as a user meets it, for the start and ads tests: the launcher intent on
 * MasterActivity, and what the screen and the log then show. Each test class runs in its own
 * process (one start each); the app's preferences are those of that process's first application.
 */
public final class Start {
    public static void idle() {
        // Advances the main looper's clock by two seconds to run delayed work, then runs whatever
        // is due now, including work that the delayed tasks posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (work answering from other threads). */
    public static void until(BooleanSupplier condition) {
        // At most 1000 rounds of 50 ms looper time plus 10 ms of real sleep, which is about 10
        // seconds of wall time and 50 seconds of looper time before the final check.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The real sleep gives other threads time to finish and post back to the looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of a checked exception.
                throw new AssertionError(e);
            }
        }
        // A last idle lets work posted in the final round run; the assert fails if 1000 rounds
        // passed without the condition holding.
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }

    public static SharedPreferences prefs(String name) {
        return BrowserUtils.application.getSharedPreferences(name, 0);
    }

    public static void acceptPolicy(boolean statistics) {
        // commit writes at once, so the launch that follows reads accepted version 2 and the
        // chosen consent.
        AppSettings.preferences.sharedPreferences.edit().putInt("currentAcceptedPolicyVersion", 2)
                .putBoolean("userConsentSettingsAllowStatistics", statistics).commit();
        // As the app's preference listener does on these keys once the main screen listens.
        app.analytics.Analytics.eventTracker.init();
    }

    public static ActivityController<MasterActivity> launch(Intent extras) {
        // The start loads the subscribed ad-block lists: the built-in list's address is not called.
        DatabaseHelper.getInstance().getWritableDatabase().delete("adblock_subscriptions", "name=?", new String[] {"EasyList"});
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (extras != null) {
            // putExtras copies only the extras, so the caller's action and component never reach
            // the launch.
            intent.putExtras(extras);
        }
        ActivityController<MasterActivity> controller = Robolectric.buildActivity(MasterActivity.class, intent).setup();
        // Idled before returning, so work posted during setup has run when the caller checks the
        // screen.
        idle();
        return controller;
    }

    /** The shown text view with this text under the view, or null. */
    public static TextView find(View view, String text) {
        // contentEquals compares the view's CharSequence, which may be styled, with the plain
        // string; isShown also requires every ancestor to be visible.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Searches depth-first in child order, so the first match in that order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether an analytics event or parameter with this text was logged. */
    public static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            // This is a substring match, so a short text also matches a longer event or parameter
            // name that contains it.
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
