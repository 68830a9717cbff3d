package thumbnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaDataSource;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import app.download.MediaInfo;
import app.download.util.DownloadUtils;
import app.loader.CountingSink;
import app.thumbnail.ThumbnailLoadTask;
import app.thumbnail.ThumbnailLoader;
import app.extractor.SiteExtractor;
import c2.FilterConfig;
import dash.ManifestParser;
import media.MuxerInput;
import net.jalvovia.RequestKey;
import playlist.model.GenericMediaItem;
import playlist.model.MediaBundle;
import testing.LocalServer;

/**
 * Thumbnails: of media found on a page (MediaCollector, as the page loader delivers it), of files in
 * the file list (ThumbnailLoadTask, as a list row starts it) and of a downloaded playlist folder
 * (thumbnail.png, written after the segment download and shown by the list).
 */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailsTest {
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
        server.serve("/v.m3u8", "application/vnd.apple.mpegurl",
                "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4,\nseg0.ts\n#EXT-X-ENDLIST\n");
        server.serve("/init.mp4", "video/mp4", new byte[] {0, 0, 0, 8, 'f', 't', 'y', 'p'});
        server.serve("/seg1.m4s", "video/iso.segment", new byte[] {0, 0, 0, 8, 'm', 'o', 'o', 'f'});
        // Frames as the platform's retriever would decode them: the HLS segment by URL, the DASH
        // init + segment joined in memory, the smallest file of a static list by URL.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(server.url("/seg0.ts")), -1L, frame());
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource((MediaDataSource) null), -1L, frame());
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(server.url("/small.mp4")), -1L, frame());
        FilterConfig mpd = new ManifestParser().parse(Uri.parse(server.url("/d.mpd")), new ByteArrayInputStream(MPD.getBytes()));
        MediaBundle bundle = new MediaBundle();
        bundle.items = Arrays.asList(GenericMediaItem.createSized(new RequestKey(server.url("/big.mp4")), 720),
                GenericMediaItem.createSized(new RequestKey(server.url("/small.mp4")), 240));

        MediaCollector collector = new MediaCollector();
        int[] loads = new int[2];
        collector.tracker = new ThumbnailCallback() {
            public void onLoadStarted() {
                loads[0]++;
            }

            public void onLoadFinished() {
                loads[1]++;
            }
        };
        collector.onResult(new CountingSink(true, new RequestKey(server.url("/a.mp4")), "video/mp4", 1000L),
                new RequestKey(server.url("/poster.png")), "remote", null);
        collector.onPlaylist(new RequestKey(server.url("/v.m3u8")), null, false, false, null, "hls", null, null);
        collector.onRecord(new RequestKey(server.url("/d.mpd")), mpd, false, false, null, "dash", null, null);
        collector.onSingle(new RequestKey(server.url("/page")), bundle, null, "list", null, null);
        long end = System.currentTimeMillis() + 20000;
        while (!collector.thumbnailTasks.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        for (Object item : collector.items) {
            assertNotNull(((MediaInfo) item).name, ((MediaInfo) item).thumbnail);
        }
        assertEquals(4, loads[0]);
        assertEquals(4, loads[1]);
        assertTrue(server.requests.toString(), server.requests.contains("/init.mp4") && server.requests.contains("/seg1.m4s"));
    }

    /** What a file list row does: a ThumbnailLoadTask on the adapter's ThumbnailLoader. */
    private static ImageView showInList(Activity activity, File file) {
        ImageView view = new ImageView(activity);
        ThumbnailLoader loader = new ThumbnailLoader(activity, new SiteExtractor(3), new com.bumptech.glide.h_2());
        new ThumbnailLoadTask(file, view, loader, new ColorDrawable(Color.GRAY)).executeOnExecutor(Runnable::run);
        ShadowLooper.idleMainLooper();
        return view;
    }

    @Test
    public void localVideoAndPlaylistFolderShowAFrame() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File root = Files.createTempDirectory("files").toFile();
        File video = new File(root, "clip.mp4");
        Files.write(video.toPath(), new byte[] {1});
        ShadowMediaMetadataRetriever.addScaledFrame(DataSource.toDataSource(video.getAbsolutePath()), -1L, 384, 384, frame());
        assertTrue(showInList(activity, video).getDrawable() instanceof BitmapDrawable);

        // A finished segment download writes the folder's thumbnail.png from its second segment.
        File folder = new File(root, "show");
        File segments = new File(folder, "video_segments");
        assertTrue(segments.mkdirs());
        ArrayList<MuxerInput> inputs = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File segment = new File(segments, "video_seg_" + i + ".ts");
            Files.write(segment.toPath(), new byte[188]);
            inputs.add(new MuxerInput(-1, 0L, 4000L, segment.getAbsolutePath(), false));
        }
        ShadowMediaMetadataRetriever.addScaledFrame(DataSource.toDataSource(inputs.get(1).path), -1L, 384, 384, frame());
        DownloadUtils.createThumbnail(folder.getAbsolutePath(), inputs);
        File thumbnail = new File(folder, "thumbnail.png");
        assertTrue(thumbnail.length() > 0);
        assertTrue(showInList(activity, thumbnail).getDrawable() instanceof BitmapDrawable);
    }
}
