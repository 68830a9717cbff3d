/*
 * Encodes segment metadata in segment file names and reads it back. buildSegmentName writes a
 * prefix, a sequence number and optional markers for init, discontinuity, presentation offset and
 * duration. parseSegmentName reads those markers into a MuxerInput, and collectSegments orders a
 * directory's files by sequence number. The extension helpers choose an output container from the
 * first input, and the playlist names switch from dots to underscores from API level R onward.
 */
package app.download6;

import android.os.Build;

import text.StringUtils;
import app.media.files.FilePaths;
import app.media.files.FileType;
import app.media.files.FileTypes;
import media.MuxerInput;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

public abstract class SegmentFiles {

    public static MuxerInput parseSegmentName(String path) {
        String fileName = FilePaths.getFileName(path);

        boolean isInit = fileName.contains("_init");
        // Missing markers give discontinuity -1, offset 0 and duration -1, the same values
        // buildSegmentName leaves out, so names round-trip.
        int discontinuity = (int)parseNumberAfter(-1, fileName, "_disNo_");
        long pts = parseNumberAfter(0, fileName, "_poff_");
        long duration = parseNumberAfter(-1, fileName, "_dur_");

        return new MuxerInput(discontinuity, pts, duration, path, isInit);
    }

    public static String audioFileExtension(List<MuxerInput> audio) {
        String ext = "m4a";
        if (audio.size() > 0) {
            String ext2 = FilePaths.getExtensionName(audio.get(0).path);
            if (ext2.isEmpty() || FileTypes.isSegmentExtension(ext2) || FileTypes.isType(ext2, FileType.VIDEO)) {
                ext2 = ext;
            }
            ext = ext2;
        }
        return ext;
    }

    /**
     * Unlike the audio helper, this keeps the first video file's extension only if it is a video
     * type. With no video inputs the audio choice is used, and with neither it returns "mp4".
     */
    public static String videoFileExtension(List<MuxerInput> video, List<MuxerInput> audio) {
        String ext = "mp4";
        if (video.size() > 0) {
            String ext2 = FilePaths.getExtensionName(video.get(0).path);
            if (ext2.isEmpty() || FileTypes.isSegmentExtension(ext2) || !FileTypes.isType(ext2, FileType.VIDEO)) {
                ext2 = ext;
            }
            return ext2;
        } else if (audio.size() > 0) {
            return audioFileExtension(audio);
        }
        return ext;
    }

    /**
     * Reads the digits right after the first occurrence of prefix. It returns defaultValue when
     * prefix is absent or not followed by a digit, and a digit run too long for a long throws
     * NumberFormatException.
     */
    public static long parseNumberAfter(long defaultValue, String fileName, String prefix) {
        int startIdx = fileName.indexOf(prefix);
        if (startIdx == -1)  { return defaultValue; }

        startIdx += prefix.length();
        if (!Character.isDigit(fileName.charAt(startIdx)))  { return defaultValue; }

        int endIdx = StringUtils.endOfDigits(startIdx, fileName);
        String s1 = fileName.substring(startIdx, endIdx);
        return Long.parseLong(s1);
    }

    public static List<MuxerInput> collectSegments(File[] files, String sequenceNumberPrefix) {
        if (files == null || files.length == 0)  { return Collections.emptyList(); }

        // A TreeMap keyed by sequence number returns segments in ascending numeric order whatever
        // order the files arrive in, so 10 sorts after 9. A file without a number, or a repeated
        // number, aborts the whole collection with RuntimeException.
        TreeMap<Long, MuxerInput> segments = new TreeMap<>();
        for (File s : files) {
            long n = SegmentFiles.parseNumberAfter(-1L, s.getName(), sequenceNumberPrefix);
            if (n == -1) {
                throw new RuntimeException("Segment file without number");
            }
            if (segments.containsKey(n)) {
                throw new RuntimeException("Duplicate segment file");
            }
            MuxerInput segment = SegmentFiles.parseSegmentName(s.getAbsolutePath());
            segments.put(n, segment);
        }

        return new ArrayList<>(segments.values());
    }

    public static boolean isPlaylistDir(String dir) {
        File d = new File(dir);
        if (!d.isDirectory())  { return false; }

        return new File(dir, m3u8PlaylistName).isFile() || new File(dir, mpdPlaylistName).isFile();
    }

    /**
     * Example: prefix "seg_", seqno 5, not init, discontinuity 2, pts 900, duration 4000 and
     * suffix "ts" give "seg_5_disNo_2_poff_900_dur_4000.ts", which parseSegmentName reads back as
     * 2, 900 and 4000. Init segments never carry a duration.
     */
    public static String buildSegmentName(String prefix, int seqno, boolean isInit, int discontinuity, long pts, long duration, String suffix) {

        StringBuilder sb = new StringBuilder(128);
        sb.append(prefix);
        sb.append(seqno);
        if (isInit)  { sb.append("_init"); }
        if (discontinuity != -1) {
            sb.append("_disNo_");
            sb.append(discontinuity);
        }
        if (pts > 0) {
           sb.append("_poff_");
           sb.append(pts);
        }
        if (!isInit && duration > 0) {
            sb.append("_dur_");
            sb.append(duration);
        }
        if (StringUtils.isNotEmpty(suffix)) {
            sb.append('.');
            sb.append(suffix);
        }
        return sb.toString();
    }

    public static final String mpdPlaylistName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? "playlist_mpd" : "playlist.mpd";
    public static final String m3u8PlaylistName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? "playlist_m3u8" : "playlist.m3u8";
    /** The HLS playlist file of a download folder (m3u8PlaylistName under the name the file views read). */
    public static final String hlsPlaylistName = m3u8PlaylistName;
    public static final String videoPlaylistName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? "video_playlist_m3u8" : "video_playlist.m3u8";
    public static final String audioPlaylistName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? "audio_playlist_m3u8" : "audio_playlist.m3u8";

}
