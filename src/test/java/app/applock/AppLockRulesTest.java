/*
 * Turns the PIN lock on and sets a passcode, then launches FeedBackActivity with no last-active
 * time recorded and expects PinEnterActivity to be started. Backing out of the PIN screen finishes
 * it. When the feedback screen comes back, with a last-active time of now, it must ask again, with
 * type 4. Each check reads the next started intent from the shadow application, which hands out
 * each intent once.
 */
package app.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.stream.StreamResolver;
import app.util.AppInitializer;
import settings2.AppSettings;
import valnonix.apps.vd.activity.FeedBackActivity;
import valnonix.apps.vd.activity.PinEnterActivity;

/**
 * When the PIN is asked regardless of the idle time: no recorded last activity, and a challenge the
 * user backed out of; the unlock screen itself never asks.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockRulesTest {
    @Test
    public void asksWithoutLastActivityAndAfterACancelledChallenge() {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.preferences.putBoolean2("pinLockEnable", true);
        AppInitializer.applyPinLock();
        StreamResolver.settings.setPasscode("1234");

        ActivityController<FeedBackActivity> screen = Robolectric.buildActivity(FeedBackActivity.class).setup();
        Intent ask = shadowOf(app).getNextStartedActivity();
        // No last-active time has been stored yet, so the first start alone asks for the PIN.
        assertEquals(PinEnterActivity.class.getName(), ask.getComponent().getClassName());

        screen.pause();
        ActivityController<PinEnterActivity> pin = Robolectric.buildActivity(PinEnterActivity.class, ask).setup();
        // null: the PIN screen starts no PIN screen of its own.
        assertNull(shadowOf(app).getNextStartedActivity());
        pin.get().onBackPressed();
        // Back on the PIN screen finishes it without a passcode being entered.
        assertTrue(pin.get().isFinishing());
        pin.pause().stop();
        screen.stop();

        // The last activity is set to now, so idle time cannot explain the next prompt; only the
        // cancelled challenge can. commit writes the value before the restart.
        StreamResolver.settings.preferences.edit().putLong("LAST_ACTIVE_MILLIS", System.currentTimeMillis()).commit();
        screen.restart().resume();
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(PinEnterActivity.class.getName(), again.getComponent().getClassName());
        // -1 is the default when the extra is missing.
        assertEquals(4, again.getIntExtra("type", -1));
    }
}
