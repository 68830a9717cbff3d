/*
 * Opens entries of the browser's more-actions popup and checks their effects on settings, the
 * WebView shadow, history and the activities started. A second test swaps the static remote config
 * to check the unseen-downloads flag. The class runs with ShadowGeolocationPermissions so that
 * clearing data can reach GeolocationPermissions and record the call. choose() needs the popup
 * opened by the moreActionsMenu action before an entry id can be found in its content view.
 */
package app.browser2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.browser5.ServiceLocator;
import app.mainmenu.MenuRef;
import app.player4.ColorAttributes;
import config.remote2.RemoteConfigHolder;
import config.remote2.RemoteConfigSource;
import settings2.AppSettings;
import valnonix.apps.vd.R;

/** The more-actions menu: dark pages, desktop mode, clearing data, the ad-block screen for the page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGeolocationPermissions.class)
public class MoreActionsTest {

    private static void choose(BrowserScreen screen, int item) {
        screen.browser.accept(R.id.moreActionsMenu);
        BrowserScreen.idle();
        screen.browser.toolbarHelper.popupWindow.getContentView().findViewById(item).performClick();
        BrowserScreen.idle();
    }

    @Test
    public void menuEntries() {
        BrowserScreen screen = BrowserScreen.open();
        screen.go("example.org");
        screen.load("https://example.org");

        // The current value is read first, so the check holds whichever default applies; the entry
        // must flip it.
        boolean dark = AppSettings.prefs.getBoolean("webContentDarkening", AppSettings.WEB_CONTENT_DARKENING_DEFAULT);
        choose(screen, R.id.darkMode);
        assertEquals(!dark, AppSettings.prefs.getBoolean("webContentDarkening", AppSettings.WEB_CONTENT_DARKENING_DEFAULT));

        String agent = screen.webView().getSettings().getUserAgentString();
        choose(screen, R.id.desktopMode);
        // Desktop mode must store user agent type 5 and also change the live WebView's agent
        // string.
        assertEquals(5, AppSettings.getUserAgentType());
        assertNotEquals(agent, screen.webView().getSettings().getUserAgentString());

        // The one item is the example.org visit above, so clearing data is shown to empty history.
        assertEquals(1, ServiceLocator.getHistoryManager().history.items.size());
        choose(screen, R.id.clearData);
        assertEquals(0, ServiceLocator.getHistoryManager().history.items.size());
        assertTrue(screen.page().wasClearCacheCalled());
        assertTrue(screen.page().wasClearFormDataCalled());
        // cleared is a static flag set by the shadow's clearAll and is never reset.
        assertTrue(ShadowGeolocationPermissions.cleared);

        choose(screen, R.id.adBlock);
        Intent adBlock = shadowOf(screen.activity).getNextStartedActivity();
        // The ad-block screen is started with the current page's URL as its extra.
        assertEquals("https://example.org", adBlock.getStringExtra("CURRENT_PAGE_URL_PARAM"));
    }

    /** With the remote variant "DRAWER" 2 the menu marks downloads that finished until its downloads entry is opened. */
    @Test
    public void newDownloadsMark() {
        // remoteConfig is static. It is restored in finally so later tests get the previous source
        // even when an assertion fails.
        RemoteConfigSource saved = RemoteConfigHolder.remoteConfig;
        RemoteConfigHolder.remoteConfig = new RemoteConfigSource() {
            public void addListener(MenuRef listener) { }
            public long getInterstitialInterval() { return 0; }
            public void onCreate() { }
            public boolean getBoolean(String key) { return false; }
            // Only "DRAWER" gets an answer, "2"; every other string key reads as empty, every
            // boolean as false and the interval as 0.
            public String getString(String key) { return "DRAWER".equals(key) ? "2" : ""; }
            public void removeListener(MenuRef listener) { }
        };
        try {
            BrowserScreen screen = BrowserScreen.open();
            SharedPreferences store = screen.activity.getSharedPreferences("NEW_DOWNLOADS_INFO_STORE", 0);
            // What the download service sends when a download is done.
            ColorAttributes.sendLocalBroadcast(new Intent("DOWNLOAD_FINISHED_IND"));
            BrowserScreen.idle();
            // The default false means only an explicitly stored true passes.
            assertTrue(store.getBoolean("HAS_UNSEEN_DOWNLOADS_KEY", false));
            choose(screen, R.id.downloadedFiles);
            // The default true means only an explicitly stored false passes, so a removed key
            // would fail.
            assertFalse(store.getBoolean("HAS_UNSEEN_DOWNLOADS_KEY", true));
        } finally {
            RemoteConfigHolder.remoteConfig = saved;
        }
    }
}
