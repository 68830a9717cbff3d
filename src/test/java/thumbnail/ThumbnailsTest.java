/*
 * Checks that thumbnails appear for media found by a browser tab and for files in the files
 * screen, with Robolectric shadows doing the decoding. ShadowMediaMetadataRetriever is given a red
 * frame per data source, so a thumbnail appears only when the code asks the retriever with the
 * expected source. The LocalServer serves the media bytes and records which were fetched. Both
 * tests poll until the background work finishes, running the main looper between checks.
 */
package thumbnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaDataSource;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.browser.WebViewTab;
import app.browser2.BrowserScreen;
import app.download.MediaInfo;
import app.loader.TabRequests;
import app.download.util.DownloadUtils;
import app.download6.SegmentFiles;
import app.files.FilesScreen;
import media.MuxerInput;
import testing.LocalServer;
import valnonix.apps.vd.R;
import valnonix.apps.vd.Start;

/**
 * Thumbnails: of media a tab's page requests (its MediaCollector: a file, HLS, DASH, a poster), of files in
 * the files screen's rows (ThumbnailLoadTask) and of a downloaded playlist folder (thumbnail.png,
 * written after the segment download and shown by the list).
 */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailsTest {
    /**
     * A static DASH manifest with one representation: 4 seconds in two 2-second segments plus an
     * init section. Only init.mp4 and seg1.m4s are served, and the first test expects both to be
     * fetched.
     */
    private static final String MPD = "<?xml version=\"1.0\"?>\n"
            + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT4S\" minBufferTime=\"PT2S\">"
            + "<Period><AdaptationSet mimeType=\"video/mp4\" contentType=\"video\">"
            + "<Representation id=\"v1\" bandwidth=\"100000\" width=\"64\" height=\"36\" codecs=\"avc1.42c00d\">"
            + "<SegmentList duration=\"2\" timescale=\"1\"><Initialization sourceURL=\"init.mp4\"/>"
            + "<SegmentURL media=\"seg1.m4s\"/><SegmentURL media=\"seg2.m4s\"/></SegmentList>"
            + "</Representation></AdaptationSet></Period></MPD>";

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * A 320 × 180 solid red bitmap, used both as the decoded frame and as the poster image.
     */
    private static Bitmap frame() {
        Bitmap bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    @Test
    public void foundMediaGetAThumbnailEach() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        frame().compress(Bitmap.CompressFormat.PNG, 100, png);
        server.serve("/poster.png", "image/png", png.toByteArray());
        // 4096 zero bytes. The frame for this URL comes from the shadow, not from these bytes.
        server.serve("/a.mp4", "video/mp4", new byte[4096]);
        // The same playlist text is served under two paths, and only the answer for /w.m3u8
        // carries a poster URL. seg0.ts resolves to /seg0.ts, which is never served: its frame
        // exists only in the shadow.
        String hls = "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4,\nseg0.ts\n#EXT-X-ENDLIST\n";
        server.serve("/v.m3u8", "application/vnd.apple.mpegurl", hls);
        server.serve("/w.m3u8", "application/vnd.apple.mpegurl", hls);
        server.serve("/d.mpd", "application/dash+xml", MPD.getBytes());
        server.serve("/init.mp4", "video/mp4", new byte[] {0, 0, 0, 8, 'f', 't', 'y', 'p'});
        server.serve("/seg1.m4s", "video/iso.segment", new byte[] {0, 0, 0, 8, 'm', 'o', 'o', 'f'});
        // Frames as the platform's retriever would decode them: the file and the HLS segment by
        // URL, the DASH init + segment joined in memory.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(server.url("/a.mp4")), -1L, frame());
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(server.url("/seg0.ts")), -1L, frame());
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource((MediaDataSource) null), -1L, frame());

        // The page of a tab requests them; for a playlist its script answers the title, and for
        // one the poster.
        BrowserScreen screen = BrowserScreen.open();
        screen.go("videos.example/watch/1");
        screen.load("https://videos.example/watch/1");
        TabRequests.send(screen, server.url("/a.mp4"));
        TabRequests.send(screen, server.url("/v.m3u8"));
        TabRequests.answerScript(screen, "{\"title\":\"Song\"}");
        TabRequests.send(screen, server.url("/d.mpd"));
        TabRequests.answerScript(screen, "{\"title\":\"Talk\"}");
        TabRequests.send(screen, server.url("/w.m3u8"));
        TabRequests.answerScript(screen, "{\"title\":\"Show\",\"thumbnail_url\":\"" + server.url("/poster.png") + "\"}");
        // networkHub is the collector that holds the requested media items and their pending
        // thumbnail tasks.
        MediaCollector collector = ((WebViewTab) screen.tab().delegate).networkHub;
        long end = System.currentTimeMillis() + 20000;
        // Waits up to 20 seconds for four items and an empty task set. Each round sleeps 20 ms and
        // runs the main looper so that posted results land, and the assertions afterwards report
        // what is missing.
        while ((collector.items.size() < 4 || !collector.thumbnailTasks.isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            BrowserScreen.idle();
        }
        assertEquals(4, collector.items.size());
        for (Object item : collector.items) {
            // The item's name is the failure message, so a missing thumbnail names its media.
            assertNotNull(((MediaInfo) item).name, ((MediaInfo) item).thumbnail);
        }
        // The request list is the failure message. The DASH init, the DASH segment and the poster
        // must all have been fetched.
        assertTrue(server.requests.toString(), server.requests.containsAll(List.of("/init.mp4", "/seg1.m4s", "/poster.png")));
    }

    @Test
    public void localVideoAndPlaylistFolderShowAFrame() throws Exception {
        File root = FilesScreen.downloads();
        File video = FilesScreen.write(root, "clip.mp4", 1);
        // clip.mp4 is a 1-byte file. Its frame also comes only from the shadow, registered for a
        // 384 × 384 scaled request.
        ShadowMediaMetadataRetriever.addScaledFrame(DataSource.toDataSource(video.getAbsolutePath()), -1L, 384, 384, frame());

        // A finished segment download writes the folder's thumbnail.png from its second segment.
        File folder = new File(root, "show.m3u8");
        File segments = new File(folder, "video_segments");
        assertTrue(segments.mkdirs());
        FilesScreen.write(folder, SegmentFiles.m3u8PlaylistName, 1);
        ArrayList<MuxerInput> inputs = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // 188 bytes each, the size of one MPEG-TS packet; MuxerInput gets the absolute path.
            File segment = FilesScreen.write(segments, "video_seg_" + i + ".ts", 188);
            inputs.add(new MuxerInput(-1, 0L, 4000L, segment.getAbsolutePath(), false));
        }
        // Only the second segment is registered with a frame, so thumbnail.png can come only from
        // that segment.
        ShadowMediaMetadataRetriever.addScaledFrame(DataSource.toDataSource(inputs.get(1).path), -1L, 384, 384, frame());
        DownloadUtils.createThumbnail(folder.getAbsolutePath(), inputs);
        assertTrue(new File(folder, "thumbnail.png").length() > 0);

        // The files screen's rows show them.
        FilesScreen screen = FilesScreen.open();
        // The downloads folder lists exactly the video and the playlist folder. Each row's image
        // is then awaited separately, because thumbnails load in the background.
        Start.until(() -> screen.names().size() == 2);
        for (String name : new String[] {"clip.mp4", "show.m3u8"}) {
            ImageView image = screen.row(name).findViewById(R.id.fileTypeImage);
            Start.until(() -> image.getDrawable() instanceof BitmapDrawable);
        }
    }
}
