/*
 * Checks the address bar. An address loads as https, free text becomes the chosen engine's search
 * URL, and typing fills the suggestion adapter first from visited pages and then from the engine's
 * answer. The engine's https requests reach a local server through a URL stream handler factory.
 * Suggestions are polled with sleeps and idles because lookups finish off the main thread.
 */
package app.browser2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.browser3.SuggestionAdapter;
import app.browser3.SuggestionItem;
import testing.LocalServer;

/** The address bar: an address loads, other text searches with the chosen engine, typing suggests visited pages and the engine's suggestions. */
@RunWith(RobolectricTestRunner.class)
public class UrlBarTest {

    @Test
    public void addressLoadsOtherTextSearchesAndTypingSuggestsVisitedPages() throws Exception {
        // The engine's https suggestion address is answered by the local server (path and query kept).
        LocalServer server = new LocalServer();
        // A stream handler factory can be installed only once per JVM; non-https protocols keep
        // their default handlers and other hosts fail with an IOException.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (!url.getHost().equals("duckduckgo.com")) {
                    throw new IOException("no network in tests: " + url);
                }
                // getFile() keeps path and query, so the server records "/ac/?q=cat" as asserted
                // below.
                return new URL(server.url(url.getFile())).openConnection();
            }
        });
        BrowserScreen screen = BrowserScreen.open();
        // The first start chose the engine of the device's language; the user picks another.
        BrowserScreen.pref("browserSearchEngine", "DUCKDUCKGO");

        screen.go("example.org");
        assertEquals("https://example.org", screen.page().getLastLoadedUrl());
        screen.load("https://example.org");

        screen.go("cat videos");
        // Text with a space is a search; the space is encoded as "+" in the query.
        assertEquals("https://duckduckgo.com/?q=cat+videos", screen.page().getLastLoadedUrl());

        // Text with a dot is filtered locally (no engine request): the visited page is offered.
        ViewGroup container = (ViewGroup) screen.browser.urlBarController.primary;
        // The suggestion RecyclerView is the first child of the bar's primary container.
        SuggestionAdapter adapter = (SuggestionAdapter) ((RecyclerView) container.getChildAt(0)).getAdapter();
        screen.tab().urlEdit.setText("example.o");
        // Polls up to 500 rounds of 20 ms until the local filter has produced suggestions.
        for (int i = 0; i < 500 && adapter.suggestions.isEmpty(); i++) {
            Thread.sleep(20);
            BrowserScreen.idle();
        }
        assertEquals(View.VISIBLE, container.getVisibility());
        boolean offered = false;
        for (Object item : adapter.suggestions) {
            offered |= ((SuggestionItem) item).url.equals("https://example.org");
        }
        assertTrue(offered);

        // Other text is sent to the chosen engine, whose answer is listed on top.
        server.serve("/ac/", "application/json", "[{\"phrase\":\"cat food\"},{\"phrase\":\"cat toys\"}]");
        screen.tab().urlEdit.setText("cat");
        // topMatches is null until the first engine answer arrives, so both null and empty keep
        // the loop waiting.
        for (int i = 0; i < 500 && (adapter.topMatches == null || adapter.topMatches.isEmpty()); i++) {
            Thread.sleep(20);
            BrowserScreen.idle();
        }
        assertEquals(List.of("cat food", "cat toys"), adapter.topMatches);
        assertTrue(server.requests.contains("/ac/?q=cat"));
        server.close();
    }
}
