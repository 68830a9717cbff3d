package app.browser4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.browser2.BrowserScreen;
import app.download.MediaInfo;
import app.loader.TabRequests;
import app.urls.UrlPatterns;

import playlist.model.GenericMediaItem;
import playlist.model.GenericMultiPlayList;
import playlist.model.GenericPlayList;

import testing.LocalServer;

/** What a page script hands to the JavaScript bridge (JsBridge): listed on the tab, and extracted per provider (c_2.A). */
@RunWith(RobolectricTestRunner.class)
public class PageScriptExtractionTest {
    /**
     * This is the loaded page for the bridge test and the base for every relative path in the
     * payloads below.
     */
    static final String PAGE = "https://xh.example/videos/1";

    @Test
    public void aPlayerThePageScriptReportsIsListedOnTheTab() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // The payload's source URL points at this local server, so the listed media refers to
            // a response that exists: 2048 zero bytes served as video/mp4.
            server.serve("/v/720.mp4", "video/mp4", new byte[2048]);
            BrowserScreen screen = BrowserScreen.open();
            screen.go("xh.example/videos/1");
            // The exact PAGE is loaded, so the page named in the bridge call matches the one the
            // tab shows.
            screen.load(PAGE);
            String payload = "{\"xplayerSettings\":{\"sources\":{\"standard\":{\"h264\":[{\"quality\":\"720p\",\"url\":\""
                    + server.url("/v/720.mp4") + "\"}]}}},\"videoEntity\":{\"title\":\"Hello\"}}";
            // The bridge is looked up by the name it was registered under on the WebView.
            JsBridge bridge = (JsBridge) shadowOf(screen.webView()).getJavascriptInterface("AppJsInterface");
            bridge._8139a0c5a53b4eca111133c3c3efda94(PAGE, payload);
            BrowserScreen.idle();
            // The first entry of TabRequests.media(screen, 1) takes its name from
            // videoEntity.title, and its bundle's items hold the served URL.
            MediaInfo found = (MediaInfo) TabRequests.media(screen, 1).get(0);
            assertEquals("Hello", found.name);
            urls(((playlist.model.MediaBundle) found.source).items, server.url("/v/720.mp4"));
        }
    }

    private static GenericPlayList extract(int provider, String payload) {
        // Every provider test checks only the first playlist of the result.
        GenericMultiPlayList result = com.bumptech.glide.c_2.A(PAGE, new StreamExtractor(provider, PAGE, payload));
        return (GenericPlayList) result.playlists.get(0);
    }

    /**
     * Sizes are compared first, so a missing item fails before the loop, and items must appear in
     * the expected order.
     */
    private static void urls(List items, String... expected) {
        assertEquals(expected.length, items.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((GenericMediaItem) items.get(i)).request.url);
        }
    }

    @Test
    public void playerSettingsGiveQualitiesFallbacksAndHls() {
        // For provider 0, the 720p entry keeps its height. Its fallback URL and the "auto" entry
        // go to the ignored list, and the hls master follows the qualities among the items.
        String payload = "{\"xplayerSettings\":{\"sources\":{\"standard\":{\"h264\":["
                + "{\"quality\":\"720p\",\"url\":\"https://a.example/720.mp4\",\"fallback\":\"https://b.example/720.mp4\"},"
                + "{\"quality\":\"auto\",\"url\":\"https://a.example/auto.m3u8\"}]},\"hls\":{\"url\":\"https://a.example/master.m3u8\"}}},"
                + "\"videoEntity\":{\"title\":\"Hello\"},\"xplayerPluginSettings\":{\"poster\":{\"url\":\"/p.jpg\"}}}";
        GenericPlayList list = extract(0, payload);
        urls(list.mediaItems, "https://a.example/720.mp4", "https://a.example/master.m3u8");
        assertEquals(Integer.valueOf(720), ((GenericMediaItem) list.mediaItems.get(0)).height);
        urls(list.mediaItemsToIgnore, "https://b.example/720.mp4", "https://a.example/auto.m3u8");
        assertEquals("Hello", list.title);
        // The poster path "/p.jpg" is resolved against PAGE.
        assertEquals("https://xh.example/p.jpg", list.thumbnailRequest.url);
    }

    @Test
    public void genericPlayerSourcesGiveTheirFiles() {
        String payload = "{\"title\":\"Clip\",\"image\":\"/t.jpg\",\"sources\":[{\"file\":\"/v/480.mp4\",\"label\":\"480p\"},"
                + "{\"file\":\"/v/index.m3u8\",\"type\":\"hls\"}]}";
        // For provider 1, labelled files become items and the hls source goes to the ignored list
        // with mediaType 2.
        GenericPlayList list = extract(1, payload);
        urls(list.mediaItems, "https://xh.example/v/480.mp4");
        urls(list.mediaItemsToIgnore, "https://xh.example/v/index.m3u8");
        assertEquals(2, ((GenericMediaItem) list.mediaItemsToIgnore.get(0)).mediaType);
        assertEquals("Clip", list.title);
        assertEquals("https://xh.example/t.jpg", list.thumbnailRequest.url);
    }

    @Test
    public void videoIdGivesTheDebugManifestAndTheTagSource() {
        GenericPlayList list = extract(4, "{\"videoId\":\"123\",\"videoTagSrc\":\"https://v.example/clip.mp4\",\"thumbnail\":\"/t.jpg\"}");
        // For provider 4, the videoId is appended to UrlPatterns.DEBUG_VIDEO_URL, and the
        // videoTagSrc URL is kept only among the ignored items.
        urls(list.mediaItems, UrlPatterns.DEBUG_VIDEO_URL + "123");
        urls(list.mediaItemsToIgnore, "https://v.example/clip.mp4");
        assertEquals("https://xh.example/t.jpg", list.thumbnailRequest.url);
    }

    @Test
    public void streamDataGivesQualitiesHlsAndDash() {
        String payload = "{\"video_title\":\"Cam\",\"stream_data\":{\"720p\":[\"/v/720.mp4\"],\"m3u8\":[\"/v/master.m3u8\"],"
                + "\"m3u8_480p\":[\"/v/480.m3u8\"],\"mpd\":[\"/v/manifest.mpd\"],\"thumbnail\":\"/t.jpg\"}}";
        // For provider 9, the stream_data keys 720p, m3u8 and mpd become items in that order,
        // m3u8_480p is ignored, and the thumbnail is read from inside stream_data.
        GenericPlayList list = extract(9, payload);
        urls(list.mediaItems, "https://xh.example/v/720.mp4", "https://xh.example/v/master.m3u8", "https://xh.example/v/manifest.mpd");
        urls(list.mediaItemsToIgnore, "https://xh.example/v/480.m3u8");
        assertEquals("Cam", list.title);
        assertEquals("https://xh.example/t.jpg", list.thumbnailRequest.url);
    }

    @Test
    public void dataEncodingsGiveFilesAndTheAutoMaster() {
        String payload = "{\"video_title\":\"Enc\",\"image_url\":\"/i.jpg\",\"data_encodings\":[{\"filename\":\"/v/720.mp4\",\"quality\":\"720p\"},"
                + "{\"filename\":\"/v/master.m3u8\",\"quality\":\"Auto\"},{\"filename\":\"/v/low.mp4\",\"quality\":\"low\"}]}";
        // For provider 16, the named quality and the Auto master are items, "low" goes to the
        // ignored list, and image_url gives the thumbnail.
        GenericPlayList list = extract(16, payload);
        urls(list.mediaItems, "https://xh.example/v/720.mp4", "https://xh.example/v/master.m3u8");
        urls(list.mediaItemsToIgnore, "https://xh.example/v/low.mp4");
        assertEquals("Enc", list.title);
        assertEquals("https://xh.example/i.jpg", list.thumbnailRequest.url);
    }

    @Test
    public void aPayloadWithoutSourcesGivesNothing() {
        // A payload with a title but no sources, and text that is not JSON, both give null, not an
        // empty result or an exception.
        assertNull(com.bumptech.glide.c_2.A(PAGE, new StreamExtractor(1, PAGE, "{\"title\":\"x\"}")));
        assertNull(com.bumptech.glide.c_2.A(PAGE, new StreamExtractor(0, PAGE, "not json")));
    }
}
