package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.download.DownloadDispatcher;
import app.download.MediaInfo;
import app.extractor.SiteExtractor;
import app.model.SourceLink;

import net.jalvovia.RequestKey;

import playlist.Playlist;

import valnonix.apps.vd.downloadmanager.service.DownloadService;

/** Found HLS media: the user picks a quality and the download goes to the download service. */
@RunWith(RobolectricTestRunner.class)
public class ChooseQualityTest {
    @Test
    public void aChosenQualityIsHandedToTheDownloadService() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String master = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\nlow.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=2500000,RESOLUTION=1280x720\nhigh.m3u8\n";
        Playlist playlist = new hls.ParseContext(new app.stream.StreamResolver(), new SiteExtractor(16), null)
                .parse(new ByteArrayInputStream(master.getBytes(StandardCharsets.UTF_8)));
        RequestKey request = new RequestKey("https://videos.example/hls/master.m3u8");
        MediaInfo info = new MediaInfo(MediaInfo.KIND_HLS_MASTER, request, playlist.left, false, null, "clip", new SourceLink());

        new DownloadDispatcher(activity, 1).handleRequest(info);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog qualities = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(qualities);
        assertEquals(2, qualities.getListView().getCount());
        shadowOf(qualities).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
    }
}
