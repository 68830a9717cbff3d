/*
 * Feeds video requests into the current tab's WebViewClient and checks that the tab counts them
 * and that the download button appears. It then checks what pressing the button does with one
 * video and with two. The videos are served by a local server, which try-with-resources closes
 * even when an assertion fails.
 */
package app.browser4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.browser2.BrowserScreen;
import app.loader.TabRequests;
import net.jalvovia.RequestKey;
import testing.LocalServer;

/** Videos the page requests are found: the download button shows; with one, pressing it downloads it, with more it lists them. */
@RunWith(RobolectricTestRunner.class)
public class FoundMediaTest {

    @Test
    public void requestedVideoIsOfferedForDownload() throws Exception {
        // Turned off before open(), so pressing the button with one video starts the download
        // directly, with no dialog.
        BrowserScreen.pref("browserShowDownloadDialog", false);
        try (LocalServer server = new LocalServer()) {
            server.serve("/clip.mp4", "video/mp4", new byte[4096]);
            BrowserScreen screen = BrowserScreen.open();
            screen.go("example.org");
            screen.load("https://example.org");

            String video = server.url("/clip.mp4");
            // shouldInterceptRequest is how the WebView reports a request the page makes. Media
            // detection counts it asynchronously, so the count is polled for up to about 10 s.
            screen.page().getWebViewClient().shouldInterceptRequest(screen.webView(), TabRequests.request(video));
            for (int i = 0; i < 500 && screen.tab().delegate.getMediaCount() == 0; i++) {
                Thread.sleep(20);
                BrowserScreen.idle();
            }
            assertEquals(1, screen.tab().delegate.getMediaCount());
            View fab = (View) screen.browser.downloadFabController.target;
            assertEquals(View.VISIBLE, fab.getVisibility());

            fab.performClick();
            BrowserScreen.idle();
            boolean started = false;
            // Drains every service intent started so far. Any intent whose REQUEST_PARAM is a
            // RequestKey with a url beginning with the video's URL counts as the download.
            for (Intent service; (service = shadowOf(screen.activity.getApplication()).getNextStartedService()) != null; ) {
                Object request = service.getSerializableExtra("REQUEST_PARAM");
                started |= request instanceof RequestKey && ((RequestKey) request).url.startsWith(video);
            }
            assertTrue(started);

            // A second video: the button now opens the list of both.
            server.serve("/second.mp4", "video/mp4", new byte[2048]);
            screen.page().getWebViewClient().shouldInterceptRequest(screen.webView(), TabRequests.request(server.url("/second.mp4")));
            // Waits until both videos are counted; with two, pressing the button opens the media
            // panel instead of downloading.
            for (int i = 0; i < 500 && screen.tab().delegate.getMediaCount() < 2; i++) {
                Thread.sleep(20);
                BrowserScreen.idle();
            }
            fab.performClick();
            BrowserScreen.idle();
            subscribe.SubscribeInfo panel = (subscribe.SubscribeInfo) screen.browser.downloadFabController.mediaPanel;
            assertTrue(panel.dialog.isShowing());
            // A header row, then the two videos.
            assertEquals(3, panel.helper.getItemCount());
        }
    }
}
