package app.browser2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.webkit.WebSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.browser.OrientedTabView;
import app.browser.Tab;
import valnonix.apps.vd.R;

/** Tabs: a new one, an incognito one (no storage, cache or form data), switching, closing one, closing all. */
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
        assertTrue(first.getWebView().getSettings().getDomStorageEnabled());

        click(first);
        assertSame(first, screen.tab());
        assertEquals("https://example.org", screen.page().getLastLoadedUrl());

        incognito.tabView.closeButton.performClick();
        BrowserScreen.idle();
        assertEquals(2, screen.tabs().tabs.size());
        assertFalse(screen.tabs().tabs.contains(incognito));

        screen.tabs().closeAllTabs();
        BrowserScreen.idle();
        assertEquals(0, screen.tabs().tabs.size());
        assertNull(screen.tab());
    }
}
