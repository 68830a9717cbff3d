package app.adblock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.browser5.ServiceLocator;
import app.browser5.WhitelistStore;
import app.filters.FilterSet;
import app.store.LockedStore;
import downloadui.DownloadTask;
import interception.RequestInterceptor;
import parser.FilterParser;
import settings2.AppSettings;

/** A tab's requests against the subscribed lists, as BrowserWebViewClient asks DownloadTask(5). */
@RunWith(RobolectricTestRunner.class)
public class RequestBlockingTest {
    static final String PAGE = "https://news.test/article.html";

    RequestFilter filter;

    @Before
    public void loadList() {
        ArrayList lists = new ArrayList();
        lists.add(new FilterParser().parse(0, "https://lists.test/l.txt", "[Adblock Plus 2.0]\n"
                + "||ads.test^$third-party\n"
                + "/tracker.js\n"
                + "@@||ads.test/ok.js\n"
                + "@@||trusted.test^$document\n"
                + "||popups.test^$popup\n"));
        LockedStore.getInstance().store = new FilterSet(lists);
        filter = ((RequestInterceptor) new DownloadTask(5).source).requestFilter;
    }

    @Test
    public void blocksMatchingSubresourcesOnly() {
        assertTrue(filter.shouldBlock(request("https://ads.test/banner.js", false), PAGE));
        assertTrue(filter.shouldBlock(request("https://news.test/js/tracker.js", false), PAGE));
        // an @@ rule, a main-frame load, and a first-party request to a $third-party rule pass
        assertFalse(filter.shouldBlock(request("https://ads.test/ok.js", false), PAGE));
        assertFalse(filter.shouldBlock(request("https://ads.test/banner.js", true), PAGE));
        assertFalse(filter.shouldBlock(request("https://ads.test/banner.js", false), "https://ads.test/index.html"));
        // a page white-listed by an @@...$document rule
        assertFalse(filter.shouldBlock(request("https://ads.test/banner.js", false), "https://trusted.test/"));
    }

    @Test
    public void whiteListedSitesAndAdBlockOffLetEverythingThrough() {
        WhitelistStore store = ServiceLocator.getStore();
        store.whitelistEntries.add("news.test");
        store.rebuildNormalizedWhitelist();
        assertFalse(filter.shouldBlock(request("https://ads.test/banner.js", false), PAGE));
        store.whitelistEntries.clear();
        store.rebuildNormalizedWhitelist();

        AppSettings.preferences.putBoolean("adBlockEnable", false);
        assertFalse(filter.shouldBlock(request("https://ads.test/banner.js", false), PAGE));
    }

    @Test
    public void popUpNavigationsAreBlockedByPopupRules() {
        DownloadTask check = new DownloadTask(5);
        assertTrue(check.isDownloadNeeded("https://popups.test/offer.html", PAGE));
        assertFalse(check.isDownloadNeeded("https://news.test/next.html", PAGE));
    }

    static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
