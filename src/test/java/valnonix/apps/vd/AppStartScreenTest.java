/*
 * Sets the remote DRAWER value to 0 and accepts the policy, then launches the main activity asking
 * for the files view. It checks that the activity has no drawer toggle and that the files view is
 * passed on to another started activity. It also checks that a broadcast URL loads in the start
 * fragment's tab manager and that back opens the start drawer.
 */
package valnonix.apps.vd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.main.AppStartFragment;
import app.player4.ColorAttributes;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * The start screen without the drawer (remote config "DRAWER" other than 1): the browser alone; a
 * URL sent by SHOW_WEB_BROWSER_MSG opens in its tab, a files start view is handed on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartScreenTest {
    @Test
    public void browserAloneOpensSentUrlsAndHandsOnTheFilesView() throws Exception {
        // The value has to be in place before launch, because the screen is built during setup.
        ab.b_2.a().h.c.e(new bb.d_2(new JSONObject().put("DRAWER", "0"), System.currentTimeMillis()));
        Start.acceptPolicy(false);
        MasterActivity activity = Start.launch(new Intent().putExtra("APP_START_VIEW", "SHOW_FILE_VIEW_PARAM")).get();
        AppStartFragment start = (AppStartFragment) activity.contentFragment;
        assertNull(activity.drawerToggle);
        // The files view is not shown here but forwarded: the APP_START_VIEW extra reaches the
        // next started activity unchanged.
        assertEquals("SHOW_FILE_VIEW_PARAM", shadowOf(activity).getNextStartedActivity().getStringExtra("APP_START_VIEW"));
        ColorAttributes.sendLocalBroadcast(new Intent("SHOW_WEB_BROWSER_MSG").putExtra("URL_PARAM", "https://example.org/video"));
        Start.idle();
        // Start.idle lets the local broadcast be delivered before the tab's URL is read.
        assertEquals("https://example.org/video", start.appSettings.tabManager.getCurrentUrl());
        // Back with nothing to go back to opens the start drawer.
        activity.onBackPressed();
        assertTrue(androidx.drawerlayout.widget.DrawerLayout.p(activity.startMenuView));
    }
}
