package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.browser2.BrowserScreen;
import app.download.MediaInfo;
import app.loader.TabRequests;
import app.model.TaskProgress;

import testing.LocalServer;

/** HLS found on a page: the download button asks for a quality and the chosen one is downloaded. */
@RunWith(RobolectricTestRunner.class)
public class ChooseQualityTest {
    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theChosenQualityIsHandedToTheDownloadService() throws Exception {
        BrowserScreen.pref("browserShowDownloadDialog", false);
        try (LocalServer server = new LocalServer()) {
            server.serve("/hls/master.m3u8", "application/vnd.apple.mpegurl",
                    "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\nlow.m3u8\n"
                            + "#EXT-X-STREAM-INF:BANDWIDTH=2500000,RESOLUTION=1280x720\nhigh.m3u8\n");
            String media = "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:4,\ns1.ts\n#EXT-X-ENDLIST\n";
            server.serve("/hls/low.m3u8", "application/vnd.apple.mpegurl", media);
            server.serve("/hls/high.m3u8", "application/vnd.apple.mpegurl", media);
            BrowserScreen screen = BrowserScreen.open();
            screen.go("videos.example/watch/1");
            screen.load("https://videos.example/watch/1");

            TabRequests.send(screen, server.url("/hls/master.m3u8"));
            TabRequests.answerScript(screen, "{\"title\":\"clip\",\"thumbnail_url\":\"/t.jpg\"}");
            MediaInfo hls = (MediaInfo) TabRequests.media(screen, 1).get(0);
            assertEquals(MediaInfo.KIND_HLS_MASTER, hls.kind);

            ((View) screen.browser.downloadFabController.target).performClick();
            AlertDialog qualities = null;
            for (int i = 0; i < 100 && qualities == null; i++) {
                Thread.sleep(20);
                BrowserScreen.idle();
                qualities = ShadowAlertDialog.getLatestAlertDialog();
            }
            ListView rows = list(qualities.getWindow().getDecorView());
            assertEquals(2, rows.getCount());
            assertTrue(String.valueOf(rows.getItemAtPosition(0)).startsWith("720p"));
            shadowOf(rows).performItemClick(0);
            qualities.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            BrowserScreen.idle();

            String chosen = null;
            for (Intent service; (service = shadowOf(screen.activity.getApplication()).getNextStartedService()) != null; ) {
                Object[] tracks = (Object[]) service.getSerializableExtra("M3U8_PLAYLISTS_PARAM");
                if (tracks != null) {
                    chosen = ((TaskProgress) tracks[0]).message;
                }
            }
            assertEquals(server.url("/hls/high.m3u8"), chosen);
        }
    }
}
