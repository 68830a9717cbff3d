/*
 * A Robolectric test that loads pages in a browser screen and reads the logged analytics back
 * through Start.logged. It runs first with statistics allowed and then with that preference turned
 * off.
 */
package ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.browser2.BrowserScreen;
import valnonix.apps.vd.Start;

/** Analytics: page visits, screens and download events logged with cleaned URLs, and nothing once statistics are not allowed. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Test
    public void cleanedPageVisitsOnlyWithStatisticsAllowed() {
        Start.acceptPolicy(true);
        BrowserScreen screen = BrowserScreen.open();
        // Clearing the log here keeps start-up events out of the assertions that follow.
        ShadowLog.clear();
        screen.load("https://www.example.org/watch/?v=1");
        assertTrue(Start.logged("page_visit_hostname") && Start.logged("hostname=example.org"));
        // The logged URL loses its scheme and www prefix but keeps its path and query.
        assertTrue(Start.logged("url=example.org/watch/?v=1"));
        // A download's origin is kept without its query.
        app.analytics2.AnalyticsHelper.logDownloadFile("m3u8_single_playlist", "https://www.example.org/page?session=secret", false);
        assertTrue(Start.logged("download_file_type") && Start.logged("origin=example.org/page"));
        // The dropped query value must not appear anywhere in the log.
        assertFalse(Start.logged("secret"));
        // A screen from outside the app (an ad's or a system screen) is logged by its name.
        org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup();
        Start.idle();
        assertTrue(Start.logged("screen_view") && Start.logged("screen_name=Activity"));
        // Cleared again, so the final check sees only events logged after the preference change.
        ShadowLog.clear();
        BrowserScreen.pref("userConsentSettingsAllowStatistics", false);
        screen.load("https://www.example.com/other");
        assertFalse(Start.logged("page_visit"));
    }
}
