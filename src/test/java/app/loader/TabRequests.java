/*
 * Lets tests stand in for the WebView. request builds a plain sub-resource request, send hands it
 * directly to the page's client and idles, and media polls the tab's delegate until the found
 * media reach a count.
 */
package app.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.util.List;
import java.util.Map;

import app.browser2.BrowserScreen;

/** What a page in the browser's current tab sends its WebView client, and the tab's found media. */
public final class TabRequests {
    private TabRequests() {
    }

    public static WebResourceRequest request(String url) {
        // A GET that is not for the main frame, with no headers, no gesture and no redirect.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    /** The page requests url; the client's answer (null: the WebView loads it itself). */
    public static WebResourceResponse send(BrowserScreen screen, String url) {
        WebResourceResponse response = screen.page().getWebViewClient().shouldInterceptRequest(screen.webView(), request(url));
        BrowserScreen.idle();
        return response;
    }

    /** The page's script answers what the client asked of it for a playlist request. */
    public static void answerScript(BrowserScreen screen, String json) {
        // Answers the most recent evaluateJavascript call, so it must follow the send that made
        // the client run its script.
        shadowOf(screen.webView()).getLastEvaluatedJavascriptCallback().onReceiveValue(json);
        BrowserScreen.idle();
    }

    /** The tab's found media once it holds count items (waits for the loader's threads). */
    public static List media(BrowserScreen screen, int count) throws InterruptedException {
        // Polls at most 400 times at 25 ms, about ten seconds, and stops early once the count is
        // reached; the assertion also fails if more items arrived.
        for (int i = 0; i < 400 && screen.tab().delegate.getMediaCount() < count; i++) {
            Thread.sleep(25);
            BrowserScreen.idle();
        }
        List media = screen.tab().delegate.getEntries();
        assertEquals(count, media.size());
        return media;
    }
}
