/*
 * Launches the main screen and switches it to downloads, then sends SHOW_WEB_BROWSER_MSG
 * broadcasts. After each one it reads the current tab's URL through the browser view's delegate. A
 * web address brings the browser view forward and loads it, while a javascript: address leaves the
 * tab's URL as it was.
 */
package valnonix.apps.vd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.browser2.BrowserViewContainer;
import app.main.MasterFragment;
import app.player4.ColorAttributes;
import valnonix.apps.vd.activity.MasterActivity;

/** A URL sent by SHOW_WEB_BROWSER_MSG opens in the current tab, with the browser brought forward. */
@RunWith(RobolectricTestRunner.class)
public class OpenUrlMessageTest {
    @Test
    public void messageOpensTheUrlInTheCurrentTab() {
        Start.acceptPolicy(false);
        MasterActivity activity = Start.launch(null).get();
        MasterFragment master = (MasterFragment) activity.contentFragment;
        // Downloads is shown first, so that the browser being current afterwards proves the
        // message brought it forward.
        master.showView(master.downloadView);
        ColorAttributes.sendLocalBroadcast(new Intent("SHOW_WEB_BROWSER_MSG").putExtra("URL_PARAM", "https://example.org/video"));
        Start.idle();
        assertSame(master.browserView, master.currentView);
        assertEquals("https://example.org/video", ((BrowserViewContainer) master.browserView.delegate).tabManager.getCurrentUrl());
        // Only web addresses are taken.
        ColorAttributes.sendLocalBroadcast(new Intent("SHOW_WEB_BROWSER_MSG").putExtra("URL_PARAM", "javascript:alert(1)"));
        Start.idle();
        // The first message's URL stays, which shows the second was dropped rather than loaded.
        assertEquals("https://example.org/video", ((BrowserViewContainer) master.browserView.delegate).tabManager.getCurrentUrl());
    }
}
