/*
 * Feeds a media request from a page on an unsupported site to the tab's WebView client. It checks
 * that no media is recorded and the local server is never contacted.
 */
package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.browser2.BrowserScreen;

import testing.LocalServer;

/** A page's request as the tab's WebView client hands it to the tab's loader (found media: ChooseQualityTest). */
@RunWith(RobolectricTestRunner.class)
public class RequestSniffingTest {
    @Test
    public void aRequestOfAnUnsupportedSiteIsSkipped() throws Exception {
        try (LocalServer server = new LocalServer()) {
            String video = "/googlevideo.com/videoplayback?id=1";
            server.serve(video, "video/mp4", new byte[4096]);
            BrowserScreen screen = BrowserScreen.open();
            screen.go("videos.example/watch/1");
            screen.load("https://videos.example/watch/1");

            TabRequests.send(screen, server.url(video));
            // Ten rounds of 50 ms with idling give the loader's threads about half a second to act
            // before the negative checks.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(50);
                BrowserScreen.idle();
            }
            assertEquals(0, screen.tab().delegate.getMediaCount());
            assertTrue(server.requests.isEmpty());
        }
    }
}
