/*
 * Feeds StreamResolver.parse answers shaped like each known site's player or API response and
 * checks what it builds. Most handlers return a GenericMultiPlayList whose first GenericPlayList
 * holds the kept media items, a list of items to ignore, a title and a thumbnail request. The
 * master-playlist handler returns a MediaBundle, and an empty feed gives null. One test runs the
 * whole path, from a request sent through a tab to the media the tab then lists.
 */
package app.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.browser2.BrowserScreen;
import app.download.MediaInfo;
import app.loader.TabRequests;
import app.playlist.PlaylistParseException;
import app.video.sites.VideoSiteType;

import playlist.model.GenericMediaItem;
import playlist.model.GenericMultiPlayList;
import playlist.model.GenericPlayList;
import playlist.model.MediaBundle;

import testing.LocalServer;

/** Each known-site handler of StreamResolver.parse on an answer shaped as that site sends it. */
@RunWith(RobolectricTestRunner.class)
public class SiteParsersTest {
    /**
     * Returns Object because the handlers differ: they give a GenericMultiPlayList, a MediaBundle
     * or null. The body is passed as a UTF-8 byte stream, as a network answer would be.
     */
    private static Object parse(VideoSiteType type, String url, String body) {
        return StreamResolver.parse(url, new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)), type);
    }

    /**
     * Also checks that the multi playlist keeps the request URL as its config request. Any other
     * result type fails here with a ClassCastException.
     */
    private static GenericPlayList playlist(VideoSiteType type, String url, String body) {
        GenericMultiPlayList result = (GenericMultiPlayList) parse(type, url, body);
        assertEquals(url, result.configRequest.url);
        return (GenericPlayList) result.playlists.get(0);
    }

    /**
     * Takes alternating URL and height pairs, so the expected count is half the arguments. A null
     * height asserts that the item has none.
     */
    private static void items(List items, Object... urlAndHeight) {
        assertEquals(urlAndHeight.length / 2, items.size());
        for (int i = 0; i < items.size(); i++) {
            GenericMediaItem item = (GenericMediaItem) items.get(i);
            assertEquals(urlAndHeight[2 * i], item.request.url);
            assertEquals(urlAndHeight[2 * i + 1], item.height);
        }
    }

    @Test
    public void aSitesPlayerAnswerEndsOnTheTabsList() throws Exception {
        // The local server answers the player config path with this JSON, so the request sent
        // through the tab gets a real response.
        try (LocalServer server = new LocalServer()) {
            server.serve("/player_config_json/?vid=1", "application/json", "{\"title\":\"Two\",\"poster\":\"/p.jpg\",\"files\":{\"480\":\"/v/480.mp4\"}}");
            BrowserScreen screen = BrowserScreen.open();
            screen.go("h2.example/watch/1");
            screen.load("https://h2.example/watch/1");
            TabRequests.send(screen, server.url("/player_config_json/?vid=1"));
            // The tab is expected to list the answer's title as the name, and the relative
            // /v/480.mp4 resolved against the server, with height 480.
            MediaInfo found = (MediaInfo) TabRequests.media(screen, 1).get(0);
            assertEquals("Two", found.name);
            items(((MediaBundle) found.source).items, server.url("/v/480.mp4"), 480);
        }
    }

    @Test
    public void feedItemKeepsOneVersionPerHeightAndTheMidPoster() {
        // Two versions share height 720: the first stays a media item and the second goes to
        // mediaItemsToIgnore, while 480 is kept. Of the two image candidates, the 400-high one
        // becomes the thumbnail.
        String body = "{\"items\":[{\"code\":\"C1\",\"video_versions\":[{\"url\":\"https://v.example/720.mp4\",\"height\":720},"
                + "{\"url\":\"https://v.example/720b.mp4\",\"height\":720},{\"url\":\"https://v.example/480.mp4\",\"height\":480}],"
                + "\"image_versions2\":{\"candidates\":[{\"url\":\"https://i.example/150.jpg\",\"height\":150},{\"url\":\"https://i.example/400.jpg\",\"height\":400}]}}]}";
        GenericMultiPlayList result = (GenericMultiPlayList) parse(VideoSiteType.INSTAGRAM, "https://i.example/api/v1/media/1/info/", body);
        assertEquals("C1", result.playListId);
        GenericPlayList list = (GenericPlayList) result.playlists.get(0);
        items(list.mediaItems, "https://v.example/720.mp4", 720, "https://v.example/480.mp4", 480);
        items(list.mediaItemsToIgnore, "https://v.example/720b.mp4", 720);
        assertEquals("https://i.example/400.jpg", list.thumbnailRequest.url);
        // An empty items array gives null instead of throwing.
        assertNull(parse(VideoSiteType.INSTAGRAM, "https://i.example/x", "{\"items\":[]}"));
    }

    @Test
    public void embedJsMergesMp4AndHls() {
        String body = "{\"title\":\"Clip &amp; more\",\"ua\":{\"mp4\":{\"360\":{\"url\":\"https://r.example/360.mp4\",\"meta\":{\"h\":360}}},"
                + "\"hls\":{\"auto\":{\"url\":\"https://r.example/master.m3u8\"}}},\"t\":[{\"i\":\"https://r.example/big.jpg\",\"h\":720},{\"i\":\"https://r.example/small.jpg\",\"h\":180}]}";
        GenericPlayList list = playlist(VideoSiteType.RUMBLE, "https://rumble.example/embedJS/u3/?request=video&v=1", body);
        // The mp4 entry takes its height from meta.h. The HLS auto entry has no height, so its
        // height is null.
        items(list.mediaItems, "https://r.example/360.mp4", 360, "https://r.example/master.m3u8", null);
        // The thumbnail is the 180-high entry, even though the 720-high one is listed first.
        assertEquals("https://r.example/small.jpg", list.thumbnailRequest.url);
        assertEquals(2, ((GenericMediaItem) list.mediaItems.get(1)).mediaType);
    }

    @Test
    public void playerConfigTakesProgressiveHlsAndDashCdns() {
        String body = "{\"video\":{\"title\":\"Vim\",\"thumbs\":{\"base\":\"https://v.example/base.jpg\",\"640\":\"https://v.example/640.jpg\",\"960\":\"https://v.example/960.jpg\"}},"
                + "\"progressive\":[{\"url\":\"https://v.example/540.mp4\",\"height\":540}],"
                + "\"hls\":{\"cdns\":{\"a\":{\"url\":\"https://v.example/a.m3u8\"}}},\"dash\":{\"cdns\":{\"b\":{\"url\":\"https://v.example/b.mpd\"}}}}";
        GenericPlayList list = playlist(VideoSiteType.VIMEO, "https://player.vimeo.example/video/1/config", body);
        // Items come in the order progressive, HLS cdn, DASH cdn. Only the progressive file
        // carries a height, and the .mpd entry is expected with mediaType 3.
        items(list.mediaItems, "https://v.example/540.mp4", 540, "https://v.example/a.m3u8", null, "https://v.example/b.mpd", null);
        assertEquals(3, ((GenericMediaItem) list.mediaItems.get(2)).mediaType);
        assertEquals("Vim", list.title);
        // Of the base, 640 and 960 thumbs, the 640 one is expected.
        assertEquals("https://v.example/640.jpg", list.thumbnailRequest.url);
    }

    @Test
    public void xhrVideoTakesLabelledMp4AndAutoHls() {
        String body = "{\"vid\":\"v1\",\"sources\":{\"mp4\":{\"720p HD\":{\"labelShort\":\"720p\",\"src\":\"/v/720.mp4\"},\"Auto\":{\"src\":\"/v/auto.mp4\"}},"
                + "\"hls\":{\"auto\":{\"src\":\"/v/master.m3u8\"}}}}";
        GenericPlayList list = playlist(VideoSiteType.EPRNER, "https://www.eporner.example/xhr/video/v1", body);
        // The relative src paths are resolved against the request's host. The 720p HD source takes
        // height 720 from its labelShort, the Auto mp4 has no height and is set aside, and the
        // auto HLS is kept with a null height.
        items(list.mediaItems, "https://www.eporner.example/v/720.mp4", 720, "https://www.eporner.example/v/master.m3u8", null);
        items(list.mediaItemsToIgnore, "https://www.eporner.example/v/auto.mp4", null);
        assertEquals("v1", list.attachedDataId);
    }

    @Test
    public void playlistIdComesFromThePath() {
        String url = "https://noodlemagazine.com/playlist/abc123?x=1";
        String body = "{\"sources\":[{\"file\":\"https://n.example/720.mp4\",\"label\":\"720\",\"type\":\"mp4\"},{\"file\":\"https://n.example/x.mp4\"}],\"image\":\"/i.jpg\"}";
        GenericMultiPlayList result = (GenericMultiPlayList) parse(VideoSiteType.NOODLE, url, body);
        // The id is the path segment after playlist, with the query dropped.
        assertEquals("abc123", result.playListId);
        GenericPlayList list = (GenericPlayList) result.playlists.get(0);
        items(list.mediaItems, "https://n.example/720.mp4", 720);
        // The source with no label is set aside, and the relative image is resolved against the
        // request host.
        items(list.mediaItemsToIgnore, "https://n.example/x.mp4", null);
        assertEquals("https://noodlemagazine.com/i.jpg", list.thumbnailRequest.url);
    }

    @Test
    public void sourceApiAnswerGivesFilesAndPoster() {
        String body = "{\"success\":true,\"data\":[{\"file\":\"https://f.example/480.mp4\",\"label\":\"480p\",\"type\":\"mp4\"}],\"player\":{\"poster_file\":\"/p/1.jpg\"}}";
        GenericPlayList list = playlist(VideoSiteType.FEMBED, "https://f.example/api/source/1", body);
        items(list.mediaItems, "https://f.example/480.mp4", 480);
        // The poster path is joined to requests.ConfigUrls.baseUrl rather than to the request
        // host. The 480p label gives height 480.
        assertEquals(requests.ConfigUrls.baseUrl + "/p/1.jpg", list.thumbnailRequest.url);
    }

    @Test
    public void metaAnswerSplitsKeyedVideos() {
        String body = "{\"videos\":[{\"url\":\"https://m.example/720.mp4\",\"key\":\"720p\"},{\"url\":\"https://m.example/any.mp4\"}],\"meta\":{\"poster\":\"https://m.example/p.jpg\"}}";
        GenericPlayList list = playlist(VideoSiteType.MARU, "https://my.mail.example/+/video/meta/1", body);
        // Only the video with a key is kept, its 720p key giving height 720; the keyless one is
        // set aside.
        items(list.mediaItems, "https://m.example/720.mp4", 720);
        items(list.mediaItemsToIgnore, "https://m.example/any.mp4", null);
        assertEquals("https://m.example/p.jpg", list.thumbnailRequest.url);
    }

    @Test
    public void embedPageReadsTheFlashvarsMetadata() {
        // The metadata is JSON escaped as a string inside the data-options JSON of the HTML
        // attribute, so the handler must parse the attribute and then parse the metadata string
        // again.
        String metadata = "{\\\"videos\\\":[{\\\"name\\\":\\\"hd\\\",\\\"url\\\":\\\"https://o.example/hd.mp4\\\"},{\\\"name\\\":\\\"full\\\",\\\"url\\\":\\\"https://o.example/full.mp4\\\"}],"
                + "\\\"hlsManifestUrl\\\":\\\"https://o.example/v.m3u8\\\",\\\"movie\\\":{\\\"title\\\":\\\"Okay\\\",\\\"poster\\\":\\\"https://o.example/p.jpg\\\"}}";
        String html = "<html><body><div class=\"player\" data-options='{\"flashvars\":{\"metadata\":\"" + metadata + "\"}}'></div></body></html>";
        GenericPlayList list = playlist(VideoSiteType.OKRU, "https://ok.example/videoembed/1", html);
        // The hd video gets height 720 and the HLS manifest is kept without a height. The full
        // video is set aside.
        items(list.mediaItems, "https://o.example/hd.mp4", 720, "https://o.example/v.m3u8", null);
        items(list.mediaItemsToIgnore, "https://o.example/full.mp4", null);
        assertEquals("Okay", list.title);
        assertEquals("https://o.example/p.jpg", list.thumbnailRequest.url);
    }

    @Test
    public void masterTxtBecomesOneBundleOfVariants() {
        String body = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=1000000\n720/index.m3u8\n#EXT-X-STREAM-INF:BANDWIDTH=500000\n480/index.m3u8\n";
        MediaBundle bundle = (MediaBundle) parse(VideoSiteType.PIRO_PLAY, "https://p.example/cdn/hls/1/master.txt", body);
        // Each stream variant becomes one item, with its relative path resolved against the folder
        // of master.txt. The lines carry no RESOLUTION attribute, so no height is set.
        items(bundle.items, "https://p.example/cdn/hls/1/720/index.m3u8", null, "https://p.example/cdn/hls/1/480/index.m3u8", null);
    }

    @Test
    public void html5PlayerAnswerGivesItsFiles() {
        GenericPlayList list = playlist(VideoSiteType.HTML5_PLAYER_1_SITE, "https://h.example/embed/1",
                "{\"files\":{\"720p\":\"/v/720.mp4\",\"hls\":\"/v/index.m3u8\"}}");
        items(list.mediaItems, "https://h.example/v/720.mp4", 720);
        // In the files map the 720p key gives height 720, while the hls entry is set aside.
        items(list.mediaItemsToIgnore, "https://h.example/v/index.m3u8", null);
        list = playlist(VideoSiteType.HTML5_PLAYER_1_SITE, "https://h.example/embed/2", "{\"source\":\"/v/one.mp4\"}");
        // An answer with a single source field gives one item with height -2.
        items(list.mediaItems, "https://h.example/v/one.mp4", -2);
    }

    @Test
    public void fluidPlayerDataGivesMainAndExtraFiles() {
        String body = "{\"data\":{\"videoType\":\"video/mp4\",\"videoUrl\":\"/v/main.mp4\",\"lowUrl\":\"null\",\"highUrl\":\"/v/hd.mp4\","
                + "\"videoTitle\":\"Fluid\",\"videoImage\":\"/i.jpg\"}}";
        GenericPlayList list = playlist(VideoSiteType.FLUID_PLAYER_SITE, "https://fl.example/applyVideo.php?data=1", body);
        // The main videoUrl is kept with height -2, the lowUrl given as the text null adds
        // nothing, and the highUrl is set aside.
        items(list.mediaItems, "https://fl.example/v/main.mp4", -2);
        items(list.mediaItemsToIgnore, "https://fl.example/v/hd.mp4", null);
        assertEquals("Fluid", list.title);
        assertEquals("https://fl.example/i.jpg", list.thumbnailRequest.url);
    }

    @Test
    public void anAnswerWithoutSourcesFailsTheParse() {
        try {
            parse(VideoSiteType.MARU, "https://my.mail.example/+/video/meta/2", "{\"videos\":[]}");
            // fail() throws an AssertionError, which the catch for PlaylistParseException does not
            // take, so a parse that returns normally fails the test.
            fail();
        } catch (PlaylistParseException expected) {
            // An answer with no videos throws, and the message includes the request's host.
            assertTrue(expected.getMessage().contains("my.mail.example"));
        }
    }
}
