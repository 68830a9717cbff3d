/*
 * Tests how the tab loader handles requests sent through TabRequests, using a local server. One
 * test checks that a request for an unsupported site is never fetched or counted. The other checks
 * that probing a second video leaves no extra thread alive. Each test loads a page in
 * BrowserScreen before sending requests.
 */
package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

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
            // The path names a site the loader doesn't support, so it should produce no media and
            // no request at the server.
            String video = "/googlevideo.com/videoplayback?id=1";
            server.serve(video, "video/mp4", new byte[4096]);
            BrowserScreen screen = BrowserScreen.open();
            screen.go("videos.example/watch/1");
            screen.load("https://videos.example/watch/1");

            TabRequests.send(screen, server.url(video));
            // Ten rounds of a 50 ms sleep plus an idle pass give any background probe about half a
            // second to finish and post back before the assertions.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(50);
                BrowserScreen.idle();
            }
            assertEquals(0, screen.tab().delegate.getMediaCount());
            assertTrue(server.requests.isEmpty());
        }
    }

    @Test
    public void aProbedRequestLeavesNoThreadRunning() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.serve("/a.mp4", "video/mp4", new byte[4096]);
            server.serve("/b.mp4", "video/mp4", new byte[4096]);
            BrowserScreen screen = BrowserScreen.open();
            screen.go("videos.example/watch/1");
            screen.load("https://videos.example/watch/1");
            TabRequests.send(screen, server.url("/a.mp4"));
            TabRequests.media(screen, 1);

            // The second probe's own thread ends once the video is found.
            Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
            TabRequests.send(screen, server.url("/b.mp4"));
            TabRequests.media(screen, 2);
            Set<Thread> started = new HashSet<>();
            // This polls up to 100 times at 20 ms, about two seconds, until those threads have
            // ended; any left are printed by the failing assertion.
            for (int i = 0; i < 100; i++) {
                started = new HashSet<>(Thread.getAllStackTraces().keySet());
                started.removeAll(before);
                if (started.isEmpty()) {
                    break;
                }
                Thread.sleep(20);
            }
            assertEquals(Set.of(), started);
        }
    }
}
