package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.download.MediaInfo;
import app.tasks.TaskHandler;

import b8.ConfigWrapper;

import com.google.android.gms.internal.measurement.o4_2;

import net.jalvovia.RequestKey;

import playlist.Configuration2;

import testing.LocalServer;

import thumbnail.MediaCollector;

/**
 * A tab's requests as its WebView client hands them to the tab's loader: each media request ends
 * on the tab's list of found media.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestSniffingTest {
    static final String PAGE = "https://videos.example/watch/1";

    /** The loader and list of one tab, joined as Tab builds them. */
    private static MediaCollector tab() {
        MediaCollector collector = new MediaCollector();
        LoadManager loader = new LoadManager();
        loader.loadingKeys = new HashSet(32);
        loader.pendingIds = new HashSet(32);
        loader.skippedKeys = new HashSet();
        loader.seenKeys = new HashSet();
        loader.knownNames = new HashSet();
        loader.queuedTasks = new ArrayList(32);
        loader.runningTasks = new ArrayList(4);
        ConfigWrapper registry = new ConfigWrapper();
        registry.entries = new HashMap(4);
        loader.cache = registry;
        loader.listener = new TaskHandler(loader, new o4_2(collector), 21);
        collector.loadManager = loader;
        return collector;
    }

    private static MediaInfo awaitItem(MediaCollector collector) throws InterruptedException {
        for (int i = 0; i < 200 && collector.items.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, collector.items.size());
        return (MediaInfo) collector.items.get(0);
    }

    private static MediaInfo sniff(LocalServer server, String path) throws InterruptedException {
        MediaCollector collector = tab();
        RequestKey request = new RequestKey(server.url(path));
        collector.loadManager.loadIfNeeded(PAGE, request, null);
        return awaitItem(collector);
    }

    @Test
    public void mediaRequestsEndOnTheTabsList() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.serve("/media/clip.mp4", "video/mp4", new byte[4096]);
            server.serve("/hls/master.m3u8", "application/vnd.apple.mpegurl",
                    "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\nlow.m3u8\n"
                            + "#EXT-X-STREAM-INF:BANDWIDTH=2500000,RESOLUTION=1280x720\nhigh.m3u8\n");
            String media = "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:4,\ns1.ts\n#EXT-X-ENDLIST\n";
            server.serve("/hls/low.m3u8", "application/vnd.apple.mpegurl", media);
            server.serve("/hls/high.m3u8", "application/vnd.apple.mpegurl", media);
            server.serve("/dash/manifest.mpd", "application/dash+xml", c2.DashManifestTest.MPD);

            MediaInfo file = sniff(server, "/media/clip.mp4");
            assertEquals(MediaInfo.KIND_FILE, file.kind);
            assertEquals(server.url("/media/clip.mp4"), file.request.url);
            assertEquals(4096L, file.size);

            MediaInfo hls = sniff(server, "/hls/master.m3u8");
            assertEquals(MediaInfo.KIND_HLS_MASTER, hls.kind);
            assertEquals(2, ((Configuration2) hls.source).playlists.size());

            MediaInfo dash = sniff(server, "/dash/manifest.mpd");
            assertEquals(MediaInfo.KIND_DASH, dash.kind);
            assertEquals(2, ((c2.FilterConfig) dash.source).getPeriod(0).adaptationSets.size());
        }
    }

    @Test
    public void requestsOfUnsupportedSitesAreSkipped() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.serve("/media/clip.mp4", "video/mp4", new byte[4096]);
            MediaCollector collector = tab();
            RequestKey request = new RequestKey(server.url("/media/clip.mp4"));
            assertTrue(collector.loadManager.shouldSkip("https://www.youtube.com/watch?v=1", request));
            collector.loadManager.loadIfNeeded("https://www.youtube.com/watch?v=1", request, null);
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(collector.items.isEmpty());
            assertTrue(server.requests.isEmpty());
        }
    }

    @Test
    public void aPageScriptsTitleAndThumbnailAreAttached() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.serve("/media/clip.mp4", "video/mp4", new byte[2048]);
            MediaCollector collector = tab();
            RequestKey request = new RequestKey(server.url("/media/clip.mp4"));
            RequestKey thumbnail = new RequestKey("https://videos.example/thumb.jpg");
            // What EvaluateCallback hands the tab for the page's media request.
            downloadui.DownloadTask found = new downloadui.DownloadTask(request.url, "My clip", thumbnail, 3);
            collector.loadManager.loadIfNeeded(PAGE, request, found);
            MediaInfo item = awaitItem(collector);
            assertEquals("My clip", item.name);
            assertEquals(thumbnail.url, item.thumbnailRequest.url);
        }
    }
}
