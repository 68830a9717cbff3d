/*
 * Parses DASH manifests and checks the tracks and segment lists built from them.
 * ConfigWrapper.fetch reads a manifest from a local server and puts either the parsed FilterConfig
 * and stream data or an error into a DownloadContext. FilterConfig.buildSegments then turns each
 * representation into a Metadata track whose list starts with its init segment. The last test
 * writes a manifest for local files with MpdWriter and reads it back with the DASH parser.
 */
package c2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.extractor.SiteExtractor;
import app.model3.DownloadContext;
import app.model3.ErrorCode;
import app.model3.Index;
import app.model3.MediaSegment;
import app.model3.Metadata;
import app.model3.MpdWriter;
import app.model3.ParseException;
import app.model3.Writer;

import b8.ConfigWrapper;

import media.MuxerInput;

import net.jalvovia.RequestKey;

import testing.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class DashManifestTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The video set builds its URLs from a SegmentTemplate, while the audio set lists them in a
     * SegmentList under a BaseURL and carries ContentProtection, so both ways of naming segments
     * are covered.
     */
    public static final String MPD = "<?xml version=\"1.0\"?>\n"
            + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT10S\" minBufferTime=\"PT1.5S\" profiles=\"urn:mpeg:dash:profile:isoff-live:2011\">\n"
            + " <Period>\n"
            + "  <AdaptationSet mimeType=\"video/mp4\" codecs=\"avc1.4d401f\">\n"
            + "   <SegmentTemplate timescale=\"1000\" duration=\"4000\" startNumber=\"1\" initialization=\"$RepresentationID$/init.mp4\" media=\"$RepresentationID$/seg-$Number%03d$.m4s\"/>\n"
            + "   <Representation id=\"v720\" bandwidth=\"2000000\" width=\"1280\" height=\"720\"/>\n"
            + "   <Representation id=\"v360\" bandwidth=\"600000\" width=\"640\" height=\"360\"/>\n"
            + "  </AdaptationSet>\n"
            + "  <AdaptationSet mimeType=\"audio/mp4\" codecs=\"mp4a.40.2\" lang=\"en\">\n"
            + "   <ContentProtection schemeIdUri=\"urn:mpeg:dash:mp4protection:2011\"/>\n"
            + "   <Representation id=\"a\" bandwidth=\"128000\" audioSamplingRate=\"44100\">\n"
            + "    <BaseURL>audio/</BaseURL>\n"
            + "    <SegmentList timescale=\"1000\" duration=\"5000\"><Initialization sourceURL=\"init.mp4\"/>"
            + "<SegmentURL media=\"a1.m4s\"/><SegmentURL media=\"a2.m4s\"/></SegmentList>\n"
            + "   </Representation>\n"
            + "  </AdaptationSet>\n"
            + " </Period>\n"
            + "</MPD>\n";

    @Test
    public void manifestGivesTracksAndSegments() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.serve("/d/manifest.mpd", "application/dash+xml", MPD);
            DownloadContext context = ConfigWrapper.fetch(new SiteExtractor(16), new RequestKey(server.url("/d/manifest.mpd")));
            assertNull(context.error);
            FilterConfig manifest = context.manifest;
            assertFalse(manifest.dynamic);
            // PT10S is read as 10000 ms.
            assertEquals(10000, manifest.durationMs);
            assertEquals("urn:mpeg:dash:profile:isoff-live:2011", context.stream.profiles);
            FilterConfig.AdaptationSet audioSet = (FilterConfig.AdaptationSet) manifest.getPeriod(0).adaptationSets.get(1);
            assertEquals(1, audioSet.type);
            // The ContentProtection on the audio set marks its representation as protected.
            assertTrue(((FilterConfig.Representation) audioSet.representations.get(0)).protectedContent);

            List tracks = FilterConfig.buildSegments(manifest, null);
            // There is one track per representation: v720, v360, then audio.
            assertEquals(3, tracks.size());
            Metadata v720 = (Metadata) tracks.get(0);
            assertTrue(v720.track.isVideo());
            assertEquals(720, v720.track.height);
            // $RepresentationID$ becomes v720 and $Number%03d$ a three-digit count from
            // startNumber 1. Ten seconds in 4 s segments needs three after the init segment, all
            // resolved against the manifest's /d/ folder.
            String[] video = {"v720/init.mp4", "v720/seg-001.m4s", "v720/seg-002.m4s", "v720/seg-003.m4s"};
            assertEquals(video.length, v720.tracks.size());
            for (int i = 0; i < video.length; i++) {
                assertEquals(server.url("/d/" + video[i]), ((MediaSegment) v720.tracks.get(i)).url);
            }
            assertTrue(((MediaSegment) v720.tracks.get(0)).isInit);
            // 10 s in 4 s segments: the last one is cut to the 2 s left.
            assertEquals(2000000L, ((MediaSegment) v720.tracks.get(3)).durationUs);

            Metadata audio = (Metadata) tracks.get(2);
            assertTrue(audio.track.isAudio());
            // The audio BaseURL audio/ prefixes each SegmentURL, and index 2 is a2 because index 0
            // is the init segment.
            assertEquals(server.url("/d/audio/a2.m4s"), ((MediaSegment) audio.tracks.get(2)).url);
            // A duration of 5000 at timescale 1000 is 5 s, or 5000000 µs.
            assertEquals(5000000L, ((MediaSegment) audio.tracks.get(1)).durationUs);
        }
    }

    @Test
    public void liveOrBrokenManifestsAreRefused() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // Swapping static for dynamic still parses, but buildSegments refuses the result with
            // error code 1.
            server.serve("/live.mpd", "application/dash+xml", MPD.replace("type=\"static\"", "type=\"dynamic\""));
            server.serve("/bad.mpd", "application/dash+xml", "<html></html>");
            server.serve("/gone.mpd", 404, "text/plain", new byte[0]);
            FilterConfig live = ConfigWrapper.fetch(new SiteExtractor(16), new RequestKey(server.url("/live.mpd"))).manifest;
            assertTrue(live.dynamic);
            try {
                FilterConfig.buildSegments(live, null);
                fail();
            } catch (ParseException expected) {
                assertEquals(1, expected.errorCode);
            }
            // Failures come back in the context's error rather than as exceptions: a non-MPD body
            // gives BAD_FORMAT, and a 404 gives HTTP_ERROR with the status kept.
            assertEquals(ErrorCode.BAD_FORMAT, ConfigWrapper.fetch(new SiteExtractor(16), new RequestKey(server.url("/bad.mpd"))).error.errorCode);
            DownloadContext gone = ConfigWrapper.fetch(new SiteExtractor(16), new RequestKey(server.url("/gone.mpd")));
            assertEquals(ErrorCode.HTTP_ERROR, gone.error.errorCode);
            assertEquals(404, gone.error.httpResponseCode);
        }
    }

    @Test
    public void writtenManifestReadsBackAsTheLocalFiles() throws Exception {
        File dir = folder.newFolder("video");
        ArrayList video = new ArrayList();
        // An init entry and two media entries of 4000000 each, whose sum is read back as 8000 ms.
        video.add(new MuxerInput(0, 0, -1, new File(dir, "init.mp4").getPath(), true));
        video.add(new MuxerInput(0, 0, 4000000, new File(dir, "s1.m4s").getPath(), false));
        video.add(new MuxerInput(0, 0, 4000000, new File(dir, "s2.m4s").getPath(), false));
        MpdWriter writer = new MpdWriter();
        writer.videoMimeType = "video/mp4";
        writer.videoCodecs = "avc1.4d401f";
        writer.videoBandwidth = 2000000;
        writer.videoWidth = 1280;
        writer.videoHeight = 720;
        File mpd = new File(dir, "manifest.mpd");
        // The header is built from all paired groups, and the adaptation sets from the first group
        // only.
        Index group = (Index) MpdWriter.pairSegments(video, null).get(0);
        // The try block closes the Writer before the file is read back.
        try (Writer out = new Writer(mpd.getPath())) {
            out.writeLine(writer.buildMpdHeader(MpdWriter.pairSegments(video, null)));
            out.writeLine("<Period>");
            writer.writeAdaptationSets(out, group);
            out.writeLine("</Period>");
            out.writeLine("</MPD>");
        }
        FilterConfig manifest;
        try (java.io.InputStream in = new java.io.FileInputStream(mpd)) {
            // A file Uri lets the segment URLs resolve to paths next to manifest.mpd.
            manifest = new dash.ManifestParser().parse(android.net.Uri.fromFile(mpd), in);
        }
        assertEquals(8000, manifest.durationMs);
        Metadata track = (Metadata) FilterConfig.buildSegments(manifest, null).get(0);
        assertEquals(720, track.track.height);
        // The init entry plus the two segments make three, the last pointing at s2.m4s in the
        // video folder.
        assertEquals(3, track.tracks.size());
        assertTrue(((MediaSegment) track.tracks.get(0)).isInit);
        assertTrue(((MediaSegment) track.tracks.get(2)).url.endsWith("/video/s2.m4s"));
    }
}
