/*
 * Builds playlist folders and media files in the download directory, runs a row-menu job on them
 * through the files screen, and checks the file the job leaves next to the input. Each test writes
 * its inputs first. merge or convertToAudio then opens the screen, waits for the row, picks the
 * menu entry, waits for the progress dialog to close and finds the single output by name prefix.
 * Media contents come from hand-built transport stream packets, from samples registered with
 * Robolectric's media extractor shadow, or from MP4 files written with mp4parser. The gallery test
 * also installs a media provider that records deletions.
 */
package app.muxer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.TrackBox;
import org.mp4parser.boxes.sampleentry.AudioSampleEntry;
import org.mp4parser.boxes.sampleentry.SampleEntry;
import org.mp4parser.boxes.sampleentry.VisualSampleEntry;
import org.mp4parser.muxer.AbstractTrack;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Sample;
import org.mp4parser.muxer.SampleImpl;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.TrackMetaData;
import org.mp4parser.muxer.builder.DefaultMp4Builder;

import app.download6.SegmentFiles;
import app.filelist.MoreActionsMenu;
import app.files.FilesScreen;
import valnonix.apps.vd.R;
import valnonix.apps.vd.Start;

/**
 * The files screen's media jobs, picked from a row's menu: "merge" of a saved playlist folder
 * (video_segments/, audio_segments/, mux_config; ListActionTask), "convert to audio" of a video or a
 * playlist folder (ClearOrRefreshTask), and the gallery (MediaStore) entries that follow the files
 * made, renamed and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class FileListMediaJobsTest {
    /**
     * The download directory, set anew before each test; both inputs and outputs live directly
     * under it.
     */
    private File root;

    @Before
    public void setUp() throws IOException {
        root = FilesScreen.downloads();
        // Gives StatFs on the download directory 100000 total, free and available blocks, so the
        // jobs' queries there return those counts.
        ShadowStatFs.registerStats(root, 100000, 100000, 100000);
    }

    /** A playlist folder as the segment download leaves it; mux_config holds version 1, the mux flags, 1. */
    private File playlistFolder(String name, long muxFlags) throws IOException {
        // The folder carries the playlist's extension, so its name decides both the playlist file
        // written below and the base name of the outputs.
        File dir = new File(root, name);
        assertTrue(new File(dir, "video_segments").mkdirs());
        assertTrue(new File(dir, "audio_segments").mkdirs());
        // Three longs, 24 bytes in all, written in the order the doc comment gives.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, "mux_config")))) {
            out.writeLong(1L);
            out.writeLong(muxFlags);
            out.writeLong(1L);
        }
        // A name ending in .mpd gets the DASH playlist name and anything else gets the HLS one;
        // the file holds a single zero byte.
        write(new File(dir, name.endsWith(".mpd") ? SegmentFiles.mpdPlaylistName : SegmentFiles.m3u8PlaylistName), new byte[1]);
        return dir;
    }

    /**
     * Returns the bytes, so a test can keep what it wrote and compare it with the output later.
     */
    private static byte[] write(File file, byte[] bytes) throws IOException {
        Files.write(file.toPath(), bytes);
        return bytes;
    }

    /** n transport stream packets (188 bytes, sync byte 0x47) whose payload bytes are all `fill`. */
    private static byte[] tsPackets(int n, int fill) {
        byte[] bytes = new byte[188 * n];
        for (int i = 0; i < bytes.length; i++) {
            // Every 188th byte, starting at 0, is the sync byte; for n = 2 that is bytes 0 and
            // 188, and the other 374 bytes are fill.
            bytes[i] = (byte) (i % 188 == 0 ? 0x47 : fill);
        }
        return bytes;
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /**
     * Assigned by run and reused by the gallery test for later menu picks on that same screen.
     */
    private FilesScreen screen;

    /** The media store's file table, as far as the gallery updates reach it: the paths deleted. */
    public static final class MediaStoreFiles extends ContentProvider {
        /**
         * Static, so it is shared by whatever instance the provider setup creates and can be read
         * directly by the test; nothing here ever removes entries.
         */
        static final List<String> deleted = new ArrayList<>();

        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        public int delete(Uri uri, String selection, String[] args) {
            // Joins the selection with its first argument, so the selection "_data=?" with a file
            // path becomes "_data=? " followed by the path, the form the gallery test looks for.
            deleted.add(selection + " " + args[0]);
            return 1;
        }
    }

    /** Picks the entry of the item's row menu in the files screen. */
    private void pick(String name, int entry) {
        // The row is looked up by the file's shown name.
        View button = screen.row(name).findViewById(R.id.fileMoreActionsButton);
        button.performClick();
        // The button's click listener is the MoreActionsMenu itself, which holds the popup the
        // click just filled; the entry is found in that popup's content.
        View item = ((MoreActionsMenu) shadowOf(button).getOnClickListener()).popupWindow.getContentView().findViewById(entry);
        // A hidden entry would still accept performClick, so visibility is asserted first to prove
        // the menu offers this job for the item.
        assertEquals(View.VISIBLE, item.getVisibility());
        item.performClick();
        // Runs what the click posted before the caller checks the result.
        Start.idle();
    }

    private File merge(File dir) {
        return run(dir, "_merge", R.id.mergePlayList);
    }

    private File convertToAudio(File item) {
        return run(item, "_audio", R.id.covertToAudio);
    }

    /** Runs the row menu's merge or audio conversion on the item and returns the file it made next to it. */
    private File run(File item, String suffix, int entry) {
        screen = FilesScreen.open();
        // Rows appear only after the screen has listed the folder; picking before the row exists
        // would find no view.
        Start.until(() -> screen.names().contains(item.getName()));
        pick(item.getName(), entry);
        // The task's progress dialog is shown until the task has finished.
        Start.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Strips only the last extension: "clip.m3u8" becomes "clip" and "tv.ts" becomes "tv",
        // while a name without a dot stays whole.
        String base = item.getName().replaceFirst("\\.[^.]*$", "");
        // The output's extension is not known in advance, so it is matched by prefix; "dash" plus
        // "_merge" finds dash_merge.mp4.
        File[] merged = root.listFiles((parent, name) -> name.startsWith(base + suffix));
        assertNotNull(merged);
        // Exactly one match also proves that the job left no second file with the same prefix.
        assertEquals(1, merged.length);
        return merged[0];
    }

    @Test
    public void joinsTransportStreamAndFragmentedMp4SegmentsInOrder() throws IOException {
        File ts = playlistFolder("clip.m3u8", 15L);
        // Segment indices 0 and 1 set the order: three packets of fill 1 and two of fill 2 make
        // 940 bytes, which must come out as one plain concatenation.
        byte[] first = write(new File(ts, "video_segments/video_seg_0_dur_4000.ts"), tsPackets(3, 1));
        byte[] second = write(new File(ts, "video_segments/video_seg_1_dur_4000.ts"), tsPackets(2, 2));
        assertArrayEquals(concat(first, second), Files.readAllBytes(merge(ts).toPath()));

        File fmp4 = playlistFolder("dash.mpd", 15L);
        // The init segment, index 0, must lead, followed by the media segments in index order;
        // each piece is a bare 8-byte box header.
        byte[] init = write(new File(fmp4, "video_segments/video_seg_0_init.mp4"), new byte[] {0, 0, 0, 8, 'f', 't', 'y', 'p'});
        byte[] m4s1 = write(new File(fmp4, "video_segments/video_seg_1_dur_2000.m4s"), new byte[] {0, 0, 0, 8, 'm', 'o', 'o', 'f'});
        byte[] m4s2 = write(new File(fmp4, "video_segments/video_seg_2_dur_2000.m4s"), new byte[] {0, 0, 0, 8, 'm', 'd', 'a', 't'});
        File merged = merge(fmp4);
        // An .mpd folder with fragmented MP4 segments yields an .mp4 file.
        assertEquals("dash_merge.mp4", merged.getName());
        assertArrayEquals(concat(init, m4s1, m4s2), Files.readAllBytes(merged.toPath()));
    }

    /** A transport stream packet on the pid: a PES start with the PTS when pts >= 0, else a PSI section. */
    private static byte[] packet(int pid, long pts, int... section) {
        byte[] p = new byte[188];
        Arrays.fill(p, (byte) 0xff);
        p[0] = 0x47;
        // Byte 1 holds the payload-unit-start bit and the top bits of the 13-bit pid, and byte 2
        // holds its low eight; pid 0x100 gives 0x41 and 0x00.
        p[1] = (byte) (0x40 | pid >> 8);
        p[2] = (byte) pid;
        // Payload only, no adaptation field, continuity counter 0.
        p[3] = 0x10;
        if (pts >= 0) {
            // A PES header (start code, stream id, zero length, PTS-only flag, 5 header bytes)
            // followed by the 33-bit PTS spread over five bytes with marker bits; for pts 3600 the
            // last three bytes are 1, 28 and 0x21.
            byte[] pes = {0, 0, 1, (byte) 0xe0, 0, 0, (byte) 0x80, (byte) 0x80, 5,
                    (byte) (0x21 | (pts >> 29) & 0x0e), (byte) (pts >> 22), (byte) (pts >> 14 | 1), (byte) (pts >> 7), (byte) (pts << 1 | 1)};
            System.arraycopy(pes, 0, p, 4, pes.length);
        } else {
            // Pointer field 0, so the section starts right after it at byte 5; the rest of the
            // packet stays 0xff stuffing.
            p[4] = 0;
            for (int i = 0; i < section.length; i++) {
                p[5 + i] = (byte) section[i];
            }
        }
        return p;
    }

    /** PAT (program 1 at pid 0x20) and PMT (one stream of the type on the pid), then PES starts at the PTSs. */
    private static byte[] transportStream(int streamType, int pid, long... pts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(packet(0, -1, 0, 0xb0, 13, 0, 1, 0xc1, 0, 0, 0, 1, 0xe0, 0x20));
        // The stream type lands at byte 17 of this packet and the pid at bytes 18 and 19; the
        // native-muxer test reads the same offset in its output's PMT.
        out.writeBytes(packet(0x20, -1, 2, 0xb0, 18, 0, 1, 0xc1, 0, 0, 0xe1, 0, 0xf0, 0, streamType, 0xe0 | pid >> 8, pid & 0xff, 0xf0, 0));
        for (long t : pts) {
            // One PES packet per PTS, in the order given.
            out.writeBytes(packet(pid, t));
        }
        return out.toByteArray();
    }

    @Test
    public void muxesSeparateTransportStreamTracksWithTheNativeMuxer() throws IOException {
        File dir = playlistFolder("live.m3u8", 15L);
        // Video on pid 0x100 with PTS 0, 3600 and 7200, split over two segments; audio on pid
        // 0x200 with PTS 1800, 5400 and 9000 in one segment.
        write(new File(dir, "video_segments/video_seg_0.ts"), transportStream(0x1b, 0x100, 0, 3600));
        write(new File(dir, "video_segments/video_seg_1.ts"), transportStream(0x1b, 0x100, 7200));
        write(new File(dir, "audio_segments/audio_seg_0.ts"), transportStream(0x0f, 0x200, 1800, 5400, 9000));
        File merged = merge(dir);
        // Separate transport stream tracks stay a .ts file.
        assertEquals("live_merge.ts", merged.getName());
        byte[] out = Files.readAllBytes(merged.toPath());
        // The audio input used pid 0x200, yet the expected string has 101, so the output's pids
        // are assigned by the muxer rather than copied from the inputs.
        StringBuilder pids = new StringBuilder();
        // Walks the output one 188-byte packet at a time, reading bytes 1 and 2 of each.
        for (int i = 0; i < out.length; i += 188) {
            // Reads the 13-bit pid: a packet with bytes 0x41 and 0x00 gives (0x01 << 8) | 0 =
            // 0x100, printed as "100".
            pids.append(Integer.toHexString((out[i + 1] & 0x1f) << 8 | out[i + 2] & 0xff)).append(' ');
        }
        // PAT, PMT, then the video (0x100) and audio (0x101) packets in PTS order.
        assertEquals("0 1000 100 101 100 101 100 101 ", pids.toString());
        // In a PMT laid out like transportStream's, byte 17 of the second packet is the first
        // stream's type, and the second stream's entry follows five bytes later, at 22.
        assertEquals(0x1b, out[188 + 17]);
        assertEquals(0x0f, out[188 + 22]);
    }

    @Test
    public void remuxesVideoAndAudioWithAndroidMedia() throws IOException {
        // The inputs' one-byte contents are never parsed; the extractor shadow serves the samples
        // registered below for each path.
        File dir = playlistFolder("movie.mpd", 4L);
        File video = new File(dir, "video_segments/video_seg_0.mp4");
        File audio = new File(dir, "audio_segments/audio_seg_0.m4a");
        write(video, new byte[] {1});
        write(audio, new byte[] {2});
        byte[] videoSamples = {11, 12, 13, 14};
        byte[] audioSamples = {21, 22};
        // Samples are registered per path, so for these two files the extractor returns four video
        // sample bytes and two audio sample bytes.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getAbsolutePath()),
                MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 16, 16), videoSamples);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(audio.getAbsolutePath()),
                MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2), audioSamples);
        File merged = merge(dir);
        assertEquals("movie_merge.mp4", merged.getName());
        // Robolectric's MediaMuxer writes the samples it is given, without a container.
        byte[] written = Files.readAllBytes(merged.toPath());
        // 4 + 2 = 6 bytes, one for each sample of both tracks.
        assertEquals(videoSamples.length + audioSamples.length, written.length);
    }

    @Test
    public void convertsATransportStreamWithAShortNameToAudio() throws IOException {
        File tv = new File(root, "tv.ts");
        // Only an audio stream, with two PES packets at PTS 1800 and 5400.
        write(tv, transportStream(0x0f, 0x200, 1800, 5400));
        File audio = convertToAudio(tv);
        // The output keeps the input's .ts extension.
        assertEquals("tv_audio.ts", audio.getName());
        // PAT, PMT and the two audio packets.
        assertEquals(4 * 188, audio.length());
    }

    /** A track of `count` one-second samples of 4 bytes each, under the given handler and sample entry. */
    private static Track track(String handler, SampleEntry entry, int count) {
        TrackMetaData meta = new TrackMetaData();
        // A timescale of 1000 with durations of 1000 makes each sample last one second.
        meta.setTimescale(1000);
        meta.setWidth(16);
        meta.setHeight(16);
        List<Sample> samples = new ArrayList<>();
        long[] durations = new long[count];
        for (int i = 0; i < count; i++) {
            // The first byte is the sample's index, so the samples differ from one another.
            samples.add(new SampleImpl(ByteBuffer.wrap(new byte[] {(byte) i, 1, 2, 3}), entry));
            durations[i] = 1000;
        }
        // mp4parser's AbstractTrack asks for these accessors; they return the lists built above,
        // and close has nothing to release.
        return new AbstractTrack(handler) {
            public List<SampleEntry> getSampleEntries() { return Collections.singletonList(entry); }
            public long[] getSampleDurations() { return durations; }
            public TrackMetaData getTrackMetaData() { return meta; }
            public String getHandler() { return handler; }
            public List<Sample> getSamples() { return samples; }
            public void close() { }
        };
    }

    private static void writeMp4(File file, Track track) throws IOException {
        Movie movie = new Movie();
        movie.addTrack(track);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Builds the container from the movie and writes it through the stream's channel; the
            // try block closes the stream afterwards.
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        }
    }

    @Test
    public void joinsMp4VideoAndAudioWithMp4Parser() throws IOException {
        File dir = playlistFolder("show.mpd", 8L);
        // Video comes in two files of 3 and 2 samples and audio in one file of 5, so both joined
        // tracks must end with 5 samples.
        writeMp4(new File(dir, "video_segments/video_seg_0.mp4"), track("vide", avc(), 3));
        writeMp4(new File(dir, "video_segments/video_seg_1.mp4"), track("vide", avc(), 2));
        writeMp4(new File(dir, "audio_segments/audio_seg_0.mp4"), track("soun", aac(), 5));
        File merged = merge(dir);
        assertEquals("show_merge.mp4", merged.getName());
        try (IsoFile iso = new IsoFile(merged)) {
            // The loop checks every track the same way, so the order of the tracks in the file
            // does not matter.
            List<TrackBox> tracks = iso.getMovieBox().getBoxes(TrackBox.class);
            assertEquals(2, tracks.size());
            for (TrackBox trak : tracks) {
                long samples = trak.getSampleTableBox().getSampleSizeBox().getSampleCount();
                String handler = trak.getMediaBox().getHandlerBox().getHandlerType();
                // The handler type is the failure message, naming the track whose count is off.
                assertEquals(handler, 5, samples);
            }
        }
    }

    private static VisualSampleEntry avc() {
        // The sample entry type comes from mp4parser's constant, and the 16 by 16 size matches the
        // metadata set in track().
        VisualSampleEntry avc = new VisualSampleEntry(VisualSampleEntry.TYPE3);
        avc.setWidth(16);
        avc.setHeight(16);
        avc.setDataReferenceIndex(1);
        return avc;
    }

    private static AudioSampleEntry aac() {
        // Two channels at 44100 Hz with 16-bit samples, and data reference index 1 like the video
        // entry.
        AudioSampleEntry aac = new AudioSampleEntry(AudioSampleEntry.TYPE3);
        aac.setChannelCount(2);
        aac.setSampleRate(44100);
        aac.setSampleSize(16);
        aac.setDataReferenceIndex(1);
        return aac;
    }

    @Test
    public void convertsAVideoToItsAudioTrack() throws IOException {
        File film = new File(root, "film.mp4");
        // One byte that is never parsed; the extractor shadow answers for this path with the two
        // tracks registered below.
        write(film, new byte[] {1});
        byte[] audioSamples = {21, 22, 23};
        DataSource source = DataSource.toDataSource(film.getAbsolutePath());
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 16, 16), new byte[] {11, 12});
        ShadowMediaExtractor.addTrack(source, MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2), audioSamples);
        File audio = convertToAudio(film);
        assertEquals("film_audio.m4a", audio.getName());
        // Only the audio track's three sample bytes are written, the video's 11 and 12 are
        // dropped, and the extension becomes .m4a.
        assertArrayEquals(audioSamples, Files.readAllBytes(audio.toPath()));
    }

    @Test
    public void convertsAPlaylistFolderToAudioWithMp4Parser() throws IOException {
        File dir = playlistFolder("talk.mpd", 8L);
        writeMp4(new File(dir, "video_segments/video_seg_0.mp4"), track("vide", avc(), 2));
        // Audio arrives as 3 + 2 samples across two files and video as 2 samples in one file; only
        // the audio may survive.
        writeMp4(new File(dir, "audio_segments/audio_seg_0.mp4"), track("soun", aac(), 3));
        writeMp4(new File(dir, "audio_segments/audio_seg_1.mp4"), track("soun", aac(), 2));
        File audio = convertToAudio(dir);
        assertEquals("talk_audio.m4a", audio.getName());
        try (IsoFile iso = new IsoFile(audio)) {
            List<TrackBox> tracks = iso.getMovieBox().getBoxes(TrackBox.class);
            assertEquals(1, tracks.size());
            assertEquals("soun", tracks.get(0).getMediaBox().getHandlerBox().getHandlerType());
            // The two audio files joined: 3 + 2 = 5 samples.
            assertEquals(5, tracks.get(0).getSampleTableBox().getSampleSizeBox().getSampleCount());
        }
    }

    @Test
    public void galleryFollowsMergedRenamedAndDeletedFiles() throws IOException {
        // Installs the recording provider under the media authority, so the app's deletions of
        // gallery entries land in MediaStoreFiles.deleted.
        Robolectric.setupContentProvider(MediaStoreFiles.class, "media");
        File dir = playlistFolder("trip.m3u8", 15L);
        // One packet per segment is enough input for a merge output.
        write(new File(dir, "video_segments/video_seg_0.ts"), tsPackets(1, 1));
        write(new File(dir, "video_segments/video_seg_1.ts"), tsPackets(1, 2));
        File merged = merge(dir);
        // The merged file was handed to the media scanner, whose shadow records the scanned paths.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(merged.getAbsolutePath()));

        File renamed = new File(root, "trip.ts");
        // Waits for the merged file's row on the screen that merge opened before using that row's
        // menu.
        Start.until(() -> screen.names().contains(merged.getName()));
        pick(merged.getName(), R.id.rename);
        // Types the new name into the rename prompt; the rename does not finish at once, so the
        // next line waits for the new row.
        FilesScreen.type(renamed.getName());
        Start.until(() -> screen.names().contains(renamed.getName()));
        assertTrue(renamed.exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(renamed.getAbsolutePath()));
        // Renaming scans the new path and deletes the old path's gallery entry; the recorded list
        // becomes the message if the assertion fails.
        assertTrue(MediaStoreFiles.deleted.toString(), MediaStoreFiles.deleted.contains("_data=? " + merged.getAbsolutePath()));

        // Deleted for good once the undo bar is gone.
        pick(renamed.getName(), R.id.delete);
        // Advances the main looper clock by five seconds, so the tasks posted with that delay get
        // to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Start.until(() -> !renamed.exists());
        assertFalse(renamed.exists());
        // The gallery deletion names the renamed path, not the merged one.
        assertTrue(MediaStoreFiles.deleted.toString(), MediaStoreFiles.deleted.contains("_data=? " + renamed.getAbsolutePath()));
    }
}
