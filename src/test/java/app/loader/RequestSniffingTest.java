package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.browser2.BrowserScreen;
import app.download.MediaInfo;

import testing.LocalServer;

/** A page's requests as the tab's WebView client hands them to the tab's loader. */
@RunWith(RobolectricTestRunner.class)
public class RequestSniffingTest {
    @Test
    public void aManifestRequestIsListedWithThePageScriptsTitleAndThumbnail() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.serve("/dash/manifest.mpd", "application/dash+xml", c2.DashManifestTest.MPD);
            BrowserScreen screen = BrowserScreen.open();
            screen.go("videos.example/watch/1");
            screen.load("https://videos.example/watch/1");

            TabRequests.send(screen, server.url("/dash/manifest.mpd"));
            TabRequests.answerScript(screen, "{\"title\":\"My clip\",\"thumbnail_url\":\"/thumb.jpg\"}");
            MediaInfo dash = (MediaInfo) TabRequests.media(screen, 1).get(0);
            assertEquals(MediaInfo.KIND_DASH, dash.kind);
            assertEquals(2, ((c2.FilterConfig) dash.source).getPeriod(0).adaptationSets.size());
            assertEquals("My clip", dash.name);
            assertEquals("https://videos.example/thumb.jpg", dash.thumbnailRequest.url);
        }
    }

    @Test
    public void aRequestOfAnUnsupportedSiteIsSkipped() throws Exception {
        try (LocalServer server = new LocalServer()) {
            String video = "/googlevideo.com/videoplayback?id=1";
            server.serve(video, "video/mp4", new byte[4096]);
            BrowserScreen screen = BrowserScreen.open();
            screen.go("videos.example/watch/1");
            screen.load("https://videos.example/watch/1");

            TabRequests.send(screen, server.url(video));
            for (int i = 0; i < 10; i++) {
                Thread.sleep(50);
                BrowserScreen.idle();
            }
            assertEquals(0, screen.tab().delegate.getMediaCount());
            assertTrue(server.requests.isEmpty());
        }
    }
}
