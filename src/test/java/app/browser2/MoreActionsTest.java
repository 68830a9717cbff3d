package app.browser2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.browser5.ServiceLocator;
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

        boolean dark = AppSettings.prefs.getBoolean("webContentDarkening", AppSettings.WEB_CONTENT_DARKENING_DEFAULT);
        choose(screen, R.id.darkMode);
        assertEquals(!dark, AppSettings.prefs.getBoolean("webContentDarkening", AppSettings.WEB_CONTENT_DARKENING_DEFAULT));

        String agent = screen.webView().getSettings().getUserAgentString();
        choose(screen, R.id.desktopMode);
        assertEquals(5, AppSettings.getUserAgentMode());
        assertNotEquals(agent, screen.webView().getSettings().getUserAgentString());

        assertEquals(1, ServiceLocator.getSettings().history.items.size());
        choose(screen, R.id.clearData);
        assertEquals(0, ServiceLocator.getSettings().history.items.size());
        assertTrue(screen.page().wasClearCacheCalled());
        assertTrue(screen.page().wasClearFormDataCalled());
        assertTrue(ShadowGeolocationPermissions.cleared);

        choose(screen, R.id.adBlock);
        Intent adBlock = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals("https://example.org", adBlock.getStringExtra("CURRENT_PAGE_URL_PARAM"));
    }
}
