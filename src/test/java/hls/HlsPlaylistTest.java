/*
 * Checks HLS playlist handling end to end: a LocalServer serves playlist text, fetch turns its URL
 * into a ParseResult, and PlaylistParser expands the parsed master or media playlist into
 * MediaTrack or Segment lists whose fields are compared with the served tags. A ParseResult
 * carries either an error or a playlist. A master playlist is on the playlist's left side and a
 * media playlist on its right. One test writes a playlist with PlaylistWriter into a temporary
 * folder and reads it back with ParseContext, so the writer and the parser are checked against
 * each other. The last test covers the error kinds for malformed text and for an HTTP failure.
 */
package hls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.extractor.ErrorCode;
import app.extractor.MediaTrack;
import app.extractor.ParseResult;
import app.extractor.PlaylistParser;
import app.extractor.PlaylistWriter;
import app.extractor.Segment;
import app.extractor.SiteExtractor;
import app.stream.StreamResolver;

import com.google.android.gms.internal.measurement.o4_2;

import media.MuxerInput;

import net.jalvovia.RequestKey;

import playlist.MediaPlaylist;
import playlist.TrackData;

import testing.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class HlsPlaylistTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so the written
     * playlist and its files never carry over between runs.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Two variants and one audio rendition. The first variant's URI is relative and it has a
     * FRAME-RATE. The second variant's URI is absolute and it has no FRAME-RATE. Both name the
     * audio group "aud", whose rendition is declared in the same master.
     */
    static final String MASTER = "#EXTM3U\n"
            + "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aud\",NAME=\"English\",LANGUAGE=\"en\",DEFAULT=YES,URI=\"audio/en.m3u8\"\n"
            + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,FRAME-RATE=29.97,CODECS=\"avc1.4d401e,mp4a.40.2\",AUDIO=\"aud\"\n"
            + "low/index.m3u8\n"
            + "#EXT-X-STREAM-INF:BANDWIDTH=2500000,RESOLUTION=1280x720,CODECS=\"avc1.4d401f,mp4a.40.2\",AUDIO=\"aud\"\n"
            + "https://cdn.example/high/index.m3u8\n";

    /**
     * Three fragmented-MP4 segments under an AES-128 key: the first two use init.mp4, and after
     * the discontinuity the map switches to init2.mp4, so parseMedia has to emit a second init
     * segment.
     */
    static final String MEDIA = "#EXTM3U\n#EXT-X-VERSION:7\n#EXT-X-TARGETDURATION:6\n#EXT-X-PLAYLIST-TYPE:VOD\n"
            + "#EXT-X-MAP:URI=\"init.mp4\"\n"
            + "#EXT-X-KEY:METHOD=AES-128,URI=\"key.bin\"\n"
            + "#EXTINF:6.0,\nseg0.m4s\n"
            + "#EXTINF:5.5,\nseg1.m4s\n"
            + "#EXT-X-DISCONTINUITY\n#EXT-X-MAP:URI=\"init2.mp4\"\n"
            + "#EXTINF:4.0,\nseg2.m4s\n"
            + "#EXT-X-ENDLIST\n";

    /**
     * Wraps the absolute server URL of the path in a RequestKey and passes it, with a
     * SiteExtractor, to o4_2.N. Every network test goes through here and reads only the error and
     * playlist fields of the returned ParseResult.
     */
    private static ParseResult fetch(LocalServer server, String path) {
        return o4_2.N(new SiteExtractor(16), new RequestKey(server.url(path)));
    }

    @Test
    public void masterPlaylistGivesVariantsAndRenditions() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.serve("/v/master.m3u8", "application/vnd.apple.mpegurl", MASTER);
            ParseResult result = fetch(server, "/v/master.m3u8");
            assertNull(result.error);
            // isLeft tells the two forms apart: a master playlist arrives on the left side, a
            // media playlist on the right.
            assertTrue(result.playlist.isLeft());
            // The master's own URL is passed so that relative URIs can be resolved. The list holds
            // the variants in file order followed by the audio rendition, three entries in all.
            List tracks = new PlaylistParser(new SiteExtractor(0)).parseMaster(server.url("/v/master.m3u8"), result.playlist.left, null);
            assertEquals(3, tracks.size());
            MediaTrack low = (MediaTrack) tracks.get(0);
            assertEquals(640, low.width);
            assertEquals(360, low.height);
            // By these assertions bitrate holds the FRAME-RATE, 29.97 read as 30, rendition.kind
            // holds the BANDWIDTH and rendition.language holds the CODECS attribute.
            assertEquals(30, low.bitrate);
            assertEquals(800000, low.rendition.kind);
            // The relative low/index.m3u8 is resolved against /v/master.m3u8 to give
            // /v/low/index.m3u8, while the second variant's absolute URI is kept as written.
            assertEquals(server.url("/v/low/index.m3u8"), low.rendition.uri);
            assertEquals("avc1.4d401e,mp4a.40.2", low.rendition.language);
            MediaTrack high = (MediaTrack) tracks.get(1);
            assertEquals(720, high.height);
            assertEquals(2500000, high.rendition.kind);
            assertEquals("https://cdn.example/high/index.m3u8", high.rendition.uri);
            // The audio rendition follows the variants, resolved against the master's URL.
            MediaTrack audio = (MediaTrack) tracks.get(2);
            assertEquals(server.url("/v/audio/en.m3u8"), audio.rendition.uri);
            // For a rendition, name holds the GROUP-ID and codecs holds the LANGUAGE. height is -1
            // because an EXT-X-MEDIA tag carries no RESOLUTION.
            assertEquals("aud", audio.rendition.name);
            assertEquals("en", audio.codecs);
            assertEquals(-1, audio.height);
        }
    }

    @Test
    public void mediaPlaylistGivesSegmentsWithMapDiscontinuityAndKey() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.serve("/v/media.m3u8", "application/vnd.apple.mpegurl", MEDIA);
            ParseResult result = fetch(server, "/v/media.m3u8");
            // A media playlist arrives on the right side of the result.
            MediaPlaylist media = result.playlist.right;
            // PLAYLIST-TYPE:VOD and EXT-X-ENDLIST are both present here; the live test checks the
            // case with neither.
            assertTrue(media.isVod());
            assertEquals(6, media.targetDuration);
            TrackData first = (TrackData) media.tracks.get(0);
            assertTrue(first.isEncrypted());
            // At this stage the key URI is the raw attribute value, not yet resolved against the
            // playlist URL.
            assertEquals("key.bin", first.encryptionData.get("URI"));
            assertEquals(0, first.discontinuitySequence);
            TrackData third = (TrackData) media.tracks.get(2);
            // The third entry follows EXT-X-DISCONTINUITY. It reports hasGap, its
            // discontinuitySequence rises from 0 to 1, and its initializer is the second
            // EXT-X-MAP.
            assertTrue(third.hasGap);
            assertEquals(1, third.discontinuitySequence);
            assertEquals("init2.mp4", third.initializer.uri);

            // An init segment is emitted before the first media segment and again when the map
            // changes. Three media entries and two maps therefore give five segments, each
            // resolved against /v/media.m3u8.
            List segments = new PlaylistParser(new SiteExtractor(0)).parseMedia(server.url("/v/media.m3u8"), media, Integer.MAX_VALUE);
            String[] urls = {"init.mp4", "seg0.m4s", "seg1.m4s", "init2.mp4", "seg2.m4s"};
            assertEquals(urls.length, segments.size());
            for (int i = 0; i < urls.length; i++) {
                assertEquals(server.url("/v/" + urls[i]), ((Segment) segments.get(i)).url);
            }
            assertTrue(((Segment) segments.get(0)).isInit);
            // Index 2 is seg1.m4s: its EXTINF of 5.5 seconds becomes 5500000 microseconds.
            assertEquals(5500000L, ((Segment) segments.get(2)).durationUs);
            // Index 4 is seg2.m4s, which carries its media entry's discontinuity sequence of 1.
            assertEquals(1, ((Segment) segments.get(4)).discontinuitySequence);
        }
    }

    @Test
    public void livePlaylistWithoutEndIsNotVod() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // Without EXT-X-ENDLIST or PLAYLIST-TYPE the playlist is live, and the
            // EXT-X-MEDIA-SEQUENCE of 40 is kept as given.
            server.serve("/live.m3u8", "application/vnd.apple.mpegurl",
                    "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:40\n#EXTINF:2,\na.ts\n#EXTINF:2,\nb.ts\n");
            MediaPlaylist media = fetch(server, "/live.m3u8").playlist.right;
            assertFalse(media.isVod());
            assertEquals(40, media.mediaSequenceNumber);
            assertEquals(2, media.tracks.size());
        }
    }

    @Test
    public void writtenPlaylistReadsBackAsTheLocalFiles() throws Exception {
        File dir = folder.newFolder("hls");
        List inputs = new ArrayList();
        // The assertions below show what the MuxerInput arguments carry. The first is the
        // discontinuity index (0, 0, then 1). The third is a duration in microseconds, with -1 for
        // the init file. The final flag marks the init section.
        inputs.add(new MuxerInput(0, 0, -1, new File(dir, "init.mp4").getPath(), true));
        inputs.add(new MuxerInput(0, 0, 4000000, new File(dir, "s1.m4s").getPath(), false));
        inputs.add(new MuxerInput(1, 0, 2500000, new File(dir, "s2.m4s").getPath(), false));
        // The 4 given here comes back as targetDuration 4. entries has to be set before
        // writePlaylist is called.
        PlaylistWriter writer = new PlaylistWriter(4);
        writer.entries = inputs;
        File m3u8 = new File(dir, "index.m3u8");
        writer.writePlaylist(m3u8.getPath());
        MediaPlaylist media;
        try (InputStream in = new FileInputStream(m3u8)) {
            // Parsing straight from an InputStream skips the network path; the media playlist is
            // again on the right side.
            media = new ParseContext(new StreamResolver(), new SiteExtractor(16), null).parse(in).right;
        }
        assertTrue(media.isVod());
        assertEquals(4, media.targetDuration);
        // The init file is not a media entry, so index 1 is s2.m4s, and the third input's index of
        // 1 shows up as its discontinuitySequence.
        assertEquals(1, ((TrackData) media.tracks.get(1)).discontinuitySequence);
        // With a file: URI as the base, the relative entries resolve to files in the same folder.
        // endsWith is used because the temporary path differs on each run.
        List segments = new PlaylistParser(new SiteExtractor(0)).parseMedia(m3u8.toURI().toString(), media, Integer.MAX_VALUE);
        // The init section is given again after the discontinuity.
        String[] files = {"init.mp4", "s1.m4s", "init.mp4", "s2.m4s"};
        assertEquals(files.length, segments.size());
        for (int i = 0; i < files.length; i++) {
            assertTrue(((Segment) segments.get(i)).url.endsWith("/hls/" + files[i]));
        }
        assertEquals(2500000L, ((Segment) segments.get(3)).durationUs);
    }

    @Test
    public void failuresAreReportedWithTheirKind() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // Three failures: text that is not a playlist, a header followed by a URI with no
            // EXTINF, and a 404 with an empty body.
            server.serve("/bad.m3u8", "application/vnd.apple.mpegurl", "<html>not a playlist</html>");
            server.serve("/noinf.m3u8", "application/vnd.apple.mpegurl", "#EXTM3U\nseg.ts\n");
            server.serve("/gone.m3u8", 404, "text/plain", new byte[0]);
            assertEquals(ErrorCode.BAD_M3U8_FORMAT, fetch(server, "/bad.m3u8").error.errorCode);
            // A #EXTM3U header alone is not enough: a URI without a preceding EXTINF gets the same
            // code as the HTML text.
            assertEquals(ErrorCode.BAD_M3U8_FORMAT, fetch(server, "/noinf.m3u8").error.errorCode);
            ParseResult gone = fetch(server, "/gone.m3u8");
            assertEquals(ErrorCode.HTTP_ERROR, gone.error.errorCode);
            assertEquals(404, gone.error.httpResponseCode);
            // On an HTTP error the status is kept in httpResponseCode and no playlist is set.
            assertNull(gone.playlist);
        }
    }
}
