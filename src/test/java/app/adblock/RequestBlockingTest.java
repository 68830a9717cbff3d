/*
 * Builds a FilterSet from one parsed list with third-party, path, exception, document, popup and
 * image rules. It saves a white-listed host in the database, opens a browser screen, and calls the
 * tab's WebViewClient directly. A non-null shouldInterceptRequest result means the request is
 * blocked and null lets it through; shouldOverrideUrlLoading returning true stops a navigation.
 * Each request is judged against the tab's current page, so the first-party, document-exception
 * and saved-whitelist cases each load a new page first.
 */
package app.adblock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.browser2.BrowserScreen;
import app.filters.FilterSet;
import app.storage2.DatabaseHelper;
import app.store.LockedStore;
import parser.FilterParser;

/** A tab's requests and navigations against the subscribed lists, as its WebViewClient asks. */
@RunWith(RobolectricTestRunner.class)
public class RequestBlockingTest {
    static final String PAGE = "https://news.test/article.html";
    /**
     * This host differs from PAGE's, so its requests from PAGE are third-party.
     */
    static final String AD = "https://ads.test/banner.js";

    @Test
    public void blocksThePageRequestsTheListsMatch() {
        ArrayList lists = new ArrayList();
        lists.add(new FilterParser().parse(0, "https://lists.test/l.txt", "[Adblock Plus 2.0]\n"
                + "||ads.test^$third-party\n"
                + "/tracker.js\n"
                + "@@||ads.test/ok.js\n"
                + "@@||trusted.test^$document\n"
                + "||popups.test^$popup\n"
                + "||img.test^$image\n"));
        LockedStore.getInstance().store = new FilterSet(lists);
        // a site white-listed in an earlier run
        ContentValues saved = new ContentValues();
        saved.put("hostname", "saved.example");
        // Inserted before the screen opens, so it is already stored when the tab starts.
        DatabaseHelper.getInstance().getWritableDatabase().insert("adblock_whitelist", null, saved);
        BrowserScreen screen = BrowserScreen.open();
        screen.go(PAGE);
        screen.load(PAGE);
        WebView view = screen.webView();
        WebViewClient client = screen.page().getWebViewClient();

        // Blocked by the ads.test rule, since it is third-party to news.test.
        assertNotNull(client.shouldInterceptRequest(view, request(AD, false)));
        // The bare /tracker.js rule matches that path on any host, the page's own included.
        assertNotNull(client.shouldInterceptRequest(view, request("https://news.test/js/tracker.js", false)));
        // a $image rule: the request's type is judged by its extension
        assertNotNull(client.shouldInterceptRequest(view, request("https://img.test/a.png", false)));
        // A .js file on img.test is not an image, so the $image rule does not apply.
        assertNull(client.shouldInterceptRequest(view, request("https://img.test/a.js", false)));
        // an @@ rule and a main-frame load pass
        assertNull(client.shouldInterceptRequest(view, request("https://ads.test/ok.js", false)));
        // The same ad URL as a main-frame load is let through.
        assertNull(client.shouldInterceptRequest(view, request(AD, true)));
        // pop-ups by $popup rules; other navigations go on
        assertTrue(client.shouldOverrideUrlLoading(view, "https://popups.test/offer.html"));
        // An ordinary link with no $popup match is not overridden.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://news.test/next.html"));

        // ad-blocking switched off
        BrowserScreen.pref("adBlockEnable", false);
        // Returns null even for the ad while the switch is off.
        assertNull(client.shouldInterceptRequest(view, request(AD, false)));
        // Turned back on so the later cases test the rules, not the switch.
        BrowserScreen.pref("adBlockEnable", true);

        // first-party for a $third-party rule, and a page white-listed by @@...$document
        screen.go("https://ads.test/index.html");
        screen.load("https://ads.test/index.html");
        // The page is now on ads.test, so the $third-party rule does not match the ad.
        assertNull(client.shouldInterceptRequest(view, request(AD, false)));
        screen.go("https://trusted.test/");
        screen.load("https://trusted.test/");
        assertNull(client.shouldInterceptRequest(view, request(AD, false)));
        // the site saved on the white list before the start
        screen.go("https://saved.example/");
        screen.load("https://saved.example/");
        assertNull(client.shouldInterceptRequest(view, request(AD, false)));
    }

    /**
     * A minimal request: GET, no headers, never a redirect or a gesture. Only the URL and the
     * main-frame flag vary.
     */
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
