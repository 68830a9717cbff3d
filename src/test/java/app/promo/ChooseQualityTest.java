/*
 * Opens a browser tab on a page, feeds the tab a playlist request served by a local server along
 * with the page script's answer, then presses the download button and picks the first row of the
 * quality dialog. found() does the page setup and returns the single MediaInfo.
 * chooseFirstQuality() checks the rows and collects every started service intent, and each test
 * searches those intents for the extra carrying the choice. The three tests cover an HLS master,
 * DASH with video and audio, and DASH with two audio languages, each checking its own list and
 * choice.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.browser2.BrowserScreen;
import app.download.MediaInfo;
import app.loader.TabRequests;
import app.model.TaskProgress;
import app.model3.Track;

import testing.LocalServer;

/**
 * A page's HLS or DASH request as the tab's WebView client hands it on: it is listed with the page
 * script's title and thumbnail, and the download button asks for a quality and downloads that one.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseQualityTest {
    /**
     * Set by found() and used by chooseFirstQuality(), so found() must run first.
     */
    private BrowserScreen screen;

    /** The page requests a playlist and its script answers the title: the tab's one found item. */
    private MediaInfo found(LocalServer server, String playlist) throws Exception {
        // Stored before the screen opens, so the tab sees the value from the start.
        BrowserScreen.pref("browserShowDownloadDialog", false);
        screen = BrowserScreen.open();
        screen.go("videos.example/watch/1");
        screen.load("https://videos.example/watch/1");
        // Hands the tab a request for the playlist's server URL, as the WebView client would pass
        // it on.
        TabRequests.send(screen, server.url(playlist));
        TabRequests.answerScript(screen, "{\"title\":\"My clip\",\"thumbnail_url\":\"/thumb.jpg\"}");
        // Takes the first item of the tab's found media and casts it to MediaInfo.
        MediaInfo item = (MediaInfo) TabRequests.media(screen, 1).get(0);
        assertEquals("My clip", item.name);
        // The script's relative "/thumb.jpg" is resolved against the page's origin.
        assertEquals("https://videos.example/thumb.jpg", item.thumbnailRequest.url);
        return item;
    }

    /** The download button's quality list (its rows as expected), first row chosen: the service's intents. */
    private List<Intent> chooseFirstQuality(String... expectedRows) throws Exception {
        ((View) screen.browser.downloadFabController.target).performClick();
        AlertDialog qualities = null;
        // Polls for up to 2000 × 20 ms, idling the looper each time, until a dialog appears; if
        // none does, qualities stays null and the next line fails.
        for (int i = 0; i < 2000 && qualities == null; i++) {
            Thread.sleep(20);
            BrowserScreen.idle();
            qualities = ShadowAlertDialog.getLatestAlertDialog();
        }
        ListView rows = BrowserScreen.list(qualities.getWindow().getDecorView());
        assertEquals(expectedRows.length, rows.getCount());
        for (int i = 0; i < expectedRows.length; i++) {
            // Only the start of each row is compared, so rows may carry more text after the label.
            assertTrue(String.valueOf(rows.getItemAtPosition(i)).startsWith(expectedRows[i]));
        }
        // Selects the first row, then confirms it with the positive button.
        shadowOf(rows).performItemClick(0);
        qualities.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BrowserScreen.idle();
        List<Intent> started = new ArrayList<>();
        // Drains every started service intent; each test picks its own by extra.
        for (Intent service; (service = shadowOf(screen.activity.getApplication()).getNextStartedService()) != null; ) {
            started.add(service);
        }
        return started;
    }

    @Test
    public void theChosenHlsVariantIsHandedToTheDownloadService() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // The master lists 360p at 800000 bps first and 720p at 2500000 bps second, yet the
            // expected rows start with 720p, so the list runs from the highest quality down.
            server.serve("/hls/master.m3u8", "application/vnd.apple.mpegurl",
                    "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\nlow.m3u8\n"
                            + "#EXT-X-STREAM-INF:BANDWIDTH=2500000,RESOLUTION=1280x720\nhigh.m3u8\n");
            // Both variants serve the same one-segment VOD playlist; only their URLs differ.
            String media = "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:4,\ns1.ts\n#EXT-X-ENDLIST\n";
            server.serve("/hls/low.m3u8", "application/vnd.apple.mpegurl", media);
            server.serve("/hls/high.m3u8", "application/vnd.apple.mpegurl", media);
            assertEquals(MediaInfo.KIND_HLS_MASTER, found(server, "/hls/master.m3u8").kind);
            String chosen = null;
            for (Intent service : chooseFirstQuality("720p", "360p")) {
                Object[] tracks = (Object[]) service.getSerializableExtra("M3U8_PLAYLISTS_PARAM");
                if (tracks != null) {
                    // The first track's message carries the chosen variant's URL, and the last
                    // intent with this extra wins.
                    chosen = ((TaskProgress) tracks[0]).message;
                }
            }
            // Choosing row 0, the 720p row, must hand over high.m3u8.
            assertEquals(server.url("/hls/high.m3u8"), chosen);
        }
    }

    @Test
    public void theChosenDashVideoGoesWithTheAudioToTheDownloadService() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // The manifest comes from DashManifestTest and yields the rows 720p, 360p and Audio
            // only.
            server.serve("/dash/manifest.mpd", "application/dash+xml", c2.DashManifestTest.MPD);
            assertEquals(MediaInfo.KIND_DASH, found(server, "/dash/manifest.mpd").kind);
            Track[] chosen = null;
            for (Intent service : chooseFirstQuality("720p", "360p", "Audio only")) {
                if (service.hasExtra("MPEG_DASH_PLAYLIST_IDS_PARAM")) {
                    chosen = (Track[]) service.getSerializableExtra("MPEG_DASH_PLAYLIST_IDS_PARAM");
                }
            }
            // Choosing the 720p row sends two tracks: that video and the audio.
            assertEquals(2, chosen.length);
            assertEquals(720, chosen[0].height);
            assertTrue(chosen[1].isAudio());
        }
    }

    @Test
    public void twoAudioLanguagesOfOneBitrateAreBothListed() throws Exception {
        // One AdaptationSet, filled in by String.format with the language and then the
        // representation id; both languages get the same 128000 bps bandwidth.
        String audio = "  <AdaptationSet mimeType=\"audio/mp4\" codecs=\"mp4a.40.2\" lang=\"%s\">\n"
                + "   <SegmentTemplate timescale=\"1000\" duration=\"4000\" startNumber=\"1\" initialization=\"$RepresentationID$/init.mp4\" media=\"$RepresentationID$/seg-$Number$.m4s\"/>\n"
                + "   <Representation id=\"%s\" bandwidth=\"128000\" audioSamplingRate=\"44100\"/>\n"
                + "  </AdaptationSet>\n";
        try (LocalServer server = new LocalServer()) {
            server.serve("/dash/audio.mpd", "application/dash+xml", "<?xml version=\"1.0\"?>\n"
                    + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT8S\" minBufferTime=\"PT1.5S\">\n <Period>\n"
                    + String.format(audio, "en", "en") + String.format(audio, "fr", "fr") + " </Period>\n</MPD>\n");
            assertEquals(MediaInfo.KIND_DASH, found(server, "/dash/audio.mpd").kind);
            Track[] chosen = null;
            // Equal bitrates are told apart by language name, en listed as English and fr as
            // French, and both rows must be present.
            for (Intent service : chooseFirstQuality("128 kbps (English)", "128 kbps (French)")) {
                if (service.hasExtra("MPEG_DASH_PLAYLIST_IDS_PARAM")) {
                    chosen = (Track[]) service.getSerializableExtra("MPEG_DASH_PLAYLIST_IDS_PARAM");
                }
            }
            // A choice with audio only sends a single track, the English one from row 0.
            assertEquals(1, chosen.length);
            assertEquals("en", chosen[0].language);
        }
    }
}
