/*
 * Walks through tab handling on one browser screen. It adds a normal and an incognito tab and
 * compares the incognito WebView's settings with the first tab's. It then switches by clicking a
 * tab card, closes the incognito card, and removes all tabs through the tab panel's action mode.
 * Tabs are compared by reference, so the Tab objects captured early are looked up in the
 * controller's list later.
 */
package app.browser2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.webkit.WebSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.fakes.RoboWebSettings;

import app.browser.AdaptiveTabsController;
import app.browser.OrientedTabView;
import app.browser.Tab;
import valnonix.apps.vd.R;

/** Tabs: a new one, an incognito one (no storage, cache, form data or location), switching, closing one, the panel with screenshots, closing all. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private static void click(Tab tab) {
        OrientedTabView card = tab.tabView;
        (card.layoutType == 0 ? card.compactView : card.fullView).performClick();
        BrowserScreen.idle();
    }

    @Test
    public void openSwitchAndCloseTabs() {
        BrowserScreen screen = BrowserScreen.open();
        Tab first = screen.tab();
        // Only submitted, not loaded; the address it produces is what the first tab reports after
        // switching back.
        screen.go("example.org");

        screen.browser.accept(R.id.addTab);
        BrowserScreen.idle();
        assertEquals(2, screen.tabs().tabs.size());
        Tab second = screen.tab();
        assertFalse(second == first);
        assertFalse(second.isIncognito());

        screen.browser.accept(R.id.addIncognitoTab);
        BrowserScreen.idle();
        Tab incognito = screen.tab();
        assertTrue(incognito.isIncognito());
        WebSettings settings = incognito.getWebView().getSettings();
        assertFalse(settings.getDomStorageEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
        assertFalse(settings.getSaveFormData());
        // The geolocation setting is read through RoboWebSettings, since WebSettings offers no
        // getter for it.
        assertFalse(((RoboWebSettings) settings).getGeolocationEnabled());
        // The first tab has DOM storage on, so the incognito values above differ from an ordinary
        // tab's.
        assertTrue(first.getWebView().getSettings().getDomStorageEnabled());

        click(first);
        assertSame(first, screen.tab());
        assertEquals("https://example.org", screen.page().getLastLoadedUrl());

        incognito.tabView.closeButton.performClick();
        BrowserScreen.idle();
        assertEquals(2, screen.tabs().tabs.size());
        assertFalse(screen.tabs().tabs.contains(incognito));

        // The tab panel shows each tab's card with a screenshot; its action bar removes all tabs, leaving a new home tab.
        screen.browser.accept(R.id.tabs);
        BrowserScreen.idle();
        assertNotNull(second.tabView.screenShot.getDrawable());
        AdaptiveTabsController panel = (AdaptiveTabsController) screen.tabs();
        // Calls the action mode's item handler directly with a RoboMenuItem carrying
        // removeAllTabs, instead of tapping a menu.
        panel.actionModeCallback.a(panel.actionMode, new RoboMenuItem(R.id.removeAllTabs));
        BrowserScreen.idle();
        assertEquals(1, screen.tabs().tabs.size());
        // One tab is left and it is neither old tab, so a new home tab replaced them.
        assertFalse(screen.tabs().tabs.contains(first) || screen.tabs().tabs.contains(second));
    }
}
