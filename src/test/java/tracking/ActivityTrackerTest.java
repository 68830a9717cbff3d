/*
 * Starts two instances of one activity, stops and restarts them in turn, and checks
 * MyApplication.inForeground after each step. Stopping the first alone changes nothing, because
 * the second is still started. Stopping the second clears the flag, and restarting the first sets
 * it again.
 */
package tracking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import valnonix.apps.vd.activity.FeedBackActivity;
import valnonix.apps.vd.application.MyApplication;

/** The app is in the foreground while any of its screens is started, and only then. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {
    @Test
    public void foregroundFollowsTheStartedScreens() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // setup runs create, start and resume, so both screens count as started before the first
        // check.
        ActivityController<FeedBackActivity> first = Robolectric.buildActivity(FeedBackActivity.class).setup();
        ActivityController<FeedBackActivity> second = Robolectric.buildActivity(FeedBackActivity.class).setup();
        assertTrue(app.inForeground);
        first.pause().stop();
        assertTrue(app.inForeground);
        second.pause().stop();
        assertFalse(app.inForeground);
        first.restart();
        assertTrue(app.inForeground);
    }
}
