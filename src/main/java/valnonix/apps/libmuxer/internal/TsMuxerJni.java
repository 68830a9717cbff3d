/*
 * Drives a native muxer that combines video and audio inputs into one output file. combineTracks
 * probes the first file of each input list with nativeDetectTracks, picks a video and an audio
 * track, checks that each non-empty list yielded one, writes a text options file to the cache
 * directory and hands its path to nativeCombine. The output is then checked, and the options file
 * is deleted whether muxing succeeds or throws. The static block loads the native library before
 * any native method runs.
 */
package valnonix.apps.libmuxer.internal;

import app.media.files.FilePaths;

import app.logging.BrowserUtils;

import com.google.android.gms.internal.ads.kd1;

import app.download.util.DownloadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import convert.ConvertUtils;

import valnonix.apps.libmuxer.muxer.VideoAudioMuxer$MuxerListener;

import media.MuxerInput;

import pair.LocaleParts;

import app.media3.MediaFormatException;

import app.muxer.TrackType;

public abstract class TsMuxerJni {
    public static final String nativeLibraryTag = kd1.k("TsMuxerJni", "_Native");
    public static final Set audioCodecIds;
    /**
     * Compared by identity in buildMuxOptions and validateTrackSources, so only this instance
     * means no track; its type 0 maps to UNKNOWN.
     */
    public static final TrackInfo noTrack;
    public static final Set subtitleCodecIds;
    public static final Set videoCodecIds;

    static {
        // Native codec ids grouped by track type
        Set videoIds = Set.of(1, 6, 7, 14, 15, 16);
        // The sets are assigned before noTrack is built, because the TrackInfo constructor looks
        // its type up in them.
        videoCodecIds = videoIds;
        Set audioIds = Set.of(2, 3, 4, 5, 8, 9, 10, 17);
        audioCodecIds = audioIds;
        Set subtitleIds = Set.of(11, 12, 13);
        subtitleCodecIds = subtitleIds;
        // Stands for a missing video or audio track
        noTrack = new TrackInfo(0, "", -1, -1);
        // Loading must precede nativeInitLib, the first native call, which receives the log tag
        // prefix joined with nativeLibraryTag.
        System.loadLibrary("muxer");
        nativeInitLib(ConvertUtils.concat(new StringBuilder(), DownloadUtils.logTagPrefix, nativeLibraryTag));
    }

    /**
     * Writes each path in double quotes joined by '+': paths a and b give "a"+"b", and an empty
     * list appends nothing. Elements must be MuxerInput.
     */
    public static void appendQuotedPaths(StringBuilder builder, List list) {
        for (int i = 0; i < list.size(); i++) {
            if (i >= 1) {
                builder.append('+');
            }
            builder.append('\"');
            builder.append(((MuxerInput)list.get(i)).path);
            builder.append('\"');
        }
    }


    private static native void nativeCombine(String metaPath, String outputPath, boolean flag, VideoAudioMuxer$MuxerListener listener, MuxerCancelSignal cancelSignal, int mode, long value);

    private static native TrackInfo[] nativeDetectTracks(Class<TrackInfo> trackClass, String path);

    private static native void nativeInitLib(String tag);

    /**
     * format is the output path: nativeCombine writes it and it is then checked as a File. The
     * native side receives mode minus one. Nothing happens when both lists are empty. Only each
     * list's first file is probed, but every file is written into the options.
     */
    public static void combineTracks(List<MuxerInput> videoInputs, List<MuxerInput> audioInputs, String format, VideoAudioMuxer$MuxerListener listener, MuxerCancelSignal cancelSignal, int mode, long value) {
        LocaleParts videoPair;
        File audioTrack;
        File muxOptionsFile = null;
        String audioDurationInfo;
        if (!videoInputs.isEmpty() || !audioInputs.isEmpty()) {
            List<TrackInfo> audioTracks = Collections.emptyList();
            List<TrackInfo> videoTracks;
            if (videoInputs.size() > 0) {
                TrackInfo[] detectedVideoTracks = TsMuxerJni.nativeDetectTracks(TrackInfo.class, ((MuxerInput) videoInputs.get(0)).path);
                if (detectedVideoTracks != null) {
                    videoTracks = Arrays.asList(detectedVideoTracks);
                } else {
                    videoTracks = Collections.emptyList();

                }
            } else {
                videoTracks = audioTracks;
            }
            if (audioInputs.size() > 0) {
                TrackInfo[] detectedAudioTracks = TsMuxerJni.nativeDetectTracks(TrackInfo.class, ((MuxerInput) audioInputs.get(0)).path);
                if (detectedAudioTracks != null) {
                    audioTracks = Arrays.asList(detectedAudioTracks);
                } else {
                    audioTracks = Collections.emptyList();

                }
            }
            // Takes the first video-type track in detection order, or noTrack, paired with the
            // video inputs.
            Iterator<TrackInfo> iterator = videoTracks.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    videoPair = new LocaleParts(noTrack, videoInputs);
                    break;
                } else {
                    TrackInfo trackInfo = iterator.next();
                    if (trackInfo.isVideoCodec()) {
                        videoPair = new LocaleParts(trackInfo, videoInputs);
                        break;
                    }
                }
            }
            List<MuxerInput> videoFiles = (List<MuxerInput>) videoPair.second;
            TrackInfo videoTrackInfo = (TrackInfo) videoPair.first;
            // For a single video file holding an audio track and no audio inputs, audio comes from
            // the video's tracks, so both option lines name the video files.
            LocaleParts findAudioTrack = TsMuxerJni.findAudioTrack(audioTracks, audioInputs, videoTracks, videoInputs);


            List<MuxerInput> audioFiles = (List<MuxerInput>) findAudioTrack.second;
            TrackInfo audioTrackInfo = (TrackInfo) findAudioTrack.first;


            try {
                // Runs before the options file exists, so a missing track fails without leaving a
                // temporary file.
                TsMuxerJni.validateTrackSources(videoTrackInfo, videoFiles, audioTrackInfo, audioFiles);
                muxOptionsFile = TsMuxerJni.writeMetaFile(videoTrackInfo, videoFiles, audioTrackInfo, audioFiles);
                audioDurationInfo = muxOptionsFile.getAbsolutePath();
                TsMuxerJni.nativeCombine(audioDurationInfo, format, false, listener, cancelSignal, mode - 1, value);
                audioTrack = new File(format);
                // After nativeCombine returns, a missing, non-regular or zero-length output raises
                // RuntimeException, handled by the catch below.
                if (!audioTrack.isFile()) {
                    throw new RuntimeException("Output file is not a normal file");
                }
                if (audioTrack.length() == 0) {
                    throw new RuntimeException("Output file is empty");
                }
                if (muxOptionsFile != null) {
                    muxOptionsFile.delete();
                    return;
                }
                return;
            } catch (Throwable e) {

                // Runs on any failure, including the output checks, then the same throwable is
                // rethrown unchanged.
                if (muxOptionsFile != null) {
                    muxOptionsFile.delete();
                }
                throw e;
            }
        }
    }

    /**
     * Returns the first audio-type track of trackInfoList with muxerInputList, else the first of
     * the fallback list with fallbackMuxerInputList; otherwise noTrack with muxerInputList, which
     * validateTrackSources rejects only when that list is non-empty.
     */
    public static LocaleParts findAudioTrack(List<TrackInfo> trackInfoList, List<MuxerInput> muxerInputList, List<TrackInfo> fallbackTrackInfoList, List<MuxerInput> fallbackMuxerInputList) {
        for (TrackInfo trackInfo : trackInfoList) {
            if (trackInfo.isAudioCodec()) {
                return new LocaleParts(trackInfo, muxerInputList);
            }
        }
        for (TrackInfo trackInfo : fallbackTrackInfoList) {
            if (trackInfo.isAudioCodec()) {
                return new LocaleParts(trackInfo, fallbackMuxerInputList);
            }
        }
        return new LocaleParts(noTrack, muxerInputList);
    }

    public static String buildMuxOptions(TrackInfo videoTrack, List<MuxerInput> videoFiles, TrackInfo audioTrack, List<MuxerInput> audioFiles) {
        // Capacity is 16384 plus, per list, its size times its first path's length: three video
        // files with a 40-character first path add 120.
        int capacity = 16384;
        if (videoFiles.size() > 0) {
            capacity += videoFiles.size() * videoFiles.get(0).path.length();
        }
        if (audioFiles.size() > 0) {
            capacity += audioFiles.size() * audioFiles.get(0).path.length();
        }
        StringBuilder builder = new StringBuilder(capacity);
        builder.append("MUXOPT --no-pcr-on-video-pid --new-audio-pes --vbr --vbv-len=500");
        builder.append('\n');
        if (videoTrack != noTrack) {
            builder.append(videoTrack.getCodec());
            builder.append(", ");
            appendQuotedPaths(builder, videoFiles);
            builder.append(", insertSEI, contSPS, track=");
            builder.append(videoTrack.getTrackId());
            builder.append('\n');
        }
        if (audioTrack != noTrack) {
            builder.append(audioTrack.getCodec());
            builder.append(", ");
            appendQuotedPaths(builder, audioFiles);
            // A timeshift is written only when a video track is present and the audio offset is
            // nonzero. The offset is in microseconds and integer division truncates toward zero:
            // 1500000 gives 1500ms, 999 gives 0ms, -2500 gives -2ms.
            if (videoTrack != noTrack) {
                if (audioTrack.hasPresentationTimeOffset()) {
                    builder.append(", timeshift=");
                    builder.append(audioTrack.getPresentationTimeOffset() / 1000);
                    builder.append("ms");
                }
            }
            builder.append(", track=");
            builder.append(audioTrack.getTrackId());
            builder.append('\n');
        }
        return builder.toString();
    }

    // Fails when inputs were given but no matching track was detected in them
    public static void validateTrackSources(TrackInfo videoTrack, List<MuxerInput> videoFiles, TrackInfo audioTrack, List<MuxerInput> audioFiles) {
        try {
            // The video check runs first, so when both lists lack a track the video one fails.
            if (videoFiles.size() > 0 && videoTrack == noTrack) {
                String path = videoFiles.get(0).path;
                throw new MediaFormatException(null);
            }
            if (audioFiles.size() > 0 && audioTrack == noTrack) {
                String path = audioFiles.get(0).path;
                throw new MediaFormatException(null);
            }
        } catch (Throwable e) {
            // Rethrows the exception itself, not wrapped, without a throws clause.
            throw sneakyThrow(e);
        }
    }

    public static File writeMetaFile(TrackInfo videoTrack, List<MuxerInput> videoFiles, TrackInfo audioTrack, List<MuxerInput> audioFiles) {
        try {
            String fallbackPath;
            // At least one list must be non-empty or get(0) throws; combineTracks ensures this.
            if (videoFiles.size() > 0) {
                fallbackPath = videoFiles.get(0).path;
            } else {
                fallbackPath = audioFiles.get(0).path;
            }

            String prefix = FilePaths.getBaseName(FilePaths.getFileName(fallbackPath));
            // createTempFile rejects prefixes shorter than three characters, so a short name such
            // as ab becomes ab___.
            File tempFile = File.createTempFile(prefix.length() < 3 ? prefix + "___" : prefix, ".meta", BrowserUtils.application.getCacheDir());
            try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                // getBytes uses the platform default charset; try-with-resources closes the stream
                // before the file is returned.
                fileOutputStream.write(buildMuxOptions(videoTrack, videoFiles, audioTrack, audioFiles).getBytes());
                fileOutputStream.flush();
            }
            return tempFile;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so no throws clause is needed; the cast
        // is erased at run time and the original throwable propagates. The return type lets
        // callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    public static class TrackInfo {
        private String codec;
        private long presentationTimeOffsetUs;
        private int trackId;
        private TrackType trackType;

        public TrackInfo(int type, String codec, int trackId, long presentationTimeOffsetUs) {
            // Ids in none of the three sets, such as noTrack's 0, become UNKNOWN.
            this.trackType = getProgressType(type);
            this.codec = codec;
            this.trackId = trackId;
            this.presentationTimeOffsetUs = presentationTimeOffsetUs;
        }

        private TrackType getProgressType(int type) {
            if (videoCodecIds.contains(Integer.valueOf(type))) {
                return TrackType.VIDEO;
            } else if (audioCodecIds.contains(Integer.valueOf(type))) {
                return TrackType.AUDIO;
            } else if (subtitleCodecIds.contains(Integer.valueOf(type))) {
                return TrackType.SUBTITLE;
            } else {
                return TrackType.UNKNOWN;
            }
        }

        public String getCodec() {
            return this.codec;
        }

        public long getPresentationTimeOffset() {
            return this.presentationTimeOffsetUs;
        }

        public int getTrackId() {
            return this.trackId;
        }

        public boolean hasPresentationTimeOffset() {
            // Any nonzero offset counts, negatives included.
            return this.presentationTimeOffsetUs != 0;
        }

        public boolean isAudioCodec() {
            return this.trackType == TrackType.AUDIO;
        }

        public boolean isSubtitleCodec() {
            return this.trackType == TrackType.SUBTITLE;
        }

        public boolean isVideoCodec() {
            return this.trackType == TrackType.VIDEO;
        }
    }
}
