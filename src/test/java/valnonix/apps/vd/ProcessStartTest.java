/*
 * Checks what application creation set up before any activity runs: the theme preference, the
 * analytics tracker and remote config types, the analytics listener and the files directory. It
 * then launches the main activity and reads the started services in order. The first launch gives
 * one start action, then a foreground action. After a stop and restart, only another foreground
 * action follows. The app's inForeground flag is read after resume and again after stop.
 */
package valnonix.apps.vd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.analytics.Analytics;
import app.analytics2.AnalyticsHelper;
import config.remote2.RemoteConfigHolder;
import config.remote2.RemoteConfigManager;
import settings2.AppSettings;
import valnonix.apps.vd.activity.MasterActivity;
import valnonix.apps.vd.application.MyApplication;

/** Process start (MyApplication.onCreate) and the download service told of start and foreground. */
@RunWith(RobolectricTestRunner.class)
public class ProcessStartTest {
    @Test
    public void startSetsUpTheAppAndTellsTheDownloadService() {
        MyApplication app = MyApplication.getInstance();
        // First launch from API 29: the theme follows the system.
        assertEquals("SYSTEM", AppSettings.preferences.getString("appTheme", null));
        assertTrue(Analytics.eventTracker instanceof callback.ListCallback);
        assertTrue(RemoteConfigHolder.remoteConfig instanceof RemoteConfigManager);
        assertNotNull(AnalyticsHelper.listener);
        // Idled before the files directory check, so work posted during creation has run.
        Start.idle();
        assertTrue(app.getFilesDir().isDirectory());

        Start.acceptPolicy(false);
        ActivityController<MasterActivity> controller = Start.launch(null);
        // getNextStartedService removes what it returns, so these two lines read the service
        // starts in the order they were made.
        assertEquals("DOWNLOAD_ON_APPLICATION_START", shadowOf(app).getNextStartedService().getAction());
        assertEquals("DOWNLOAD_ON_ENTER_FOREGROUND", shadowOf(app).getNextStartedService().getAction());
        // The main screen makes sure the download directory is there.
        Start.until(() -> new File(AppSettings.getDownloadDirectory()).isDirectory());
        assertTrue(app.inForeground);
        controller.pause().stop();
        // Stopping the only activity clears the flag.
        assertFalse(app.inForeground);
        // Later foregrounds tell the service only of the foreground.
        controller.start();
        // The restart yields a foreground action as the next service start, not another
        // application-start action.
        assertEquals("DOWNLOAD_ON_ENTER_FOREGROUND", shadowOf(app).getNextStartedService().getAction());
    }
}
