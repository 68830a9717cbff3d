/*
 * Hands video and audio inputs to the native TsMuxerJni.combineTracks after logging the
 * implementation, choosing a duration mode and resolving the output path. The output is deleted
 * when the run is cancelled or throws, and the exception is rethrown.
 */
package app.muxer;

import android.os.Build;

import java.io.IOException;
import java.util.List;

import app.analytics.Analytics;
import app.media.files.ExtensionMap;
import app.media.files.FilePaths;
import app.media.files.FileTypes;
import media.MuxerInput;
import app.stream.StreamResolver;
import android.os.CancellationSignal;

import valnonix.apps.libmuxer.internal.MuxerCancelSignal;
import valnonix.apps.libmuxer.internal.TsMuxerJni;
import valnonix.apps.libmuxer.muxer.VideoAudioMuxer$MuxerListener;

/**
 * The {@code TsMuxer} class muxes video and audio tracks through {@link TsMuxerJni}.
 *
 * <p>
 * Progress of the muxing process is reported to the {@code VideoAudioMuxer$MuxerListener}.
 * </p>
 */
public final class TsMuxer extends MuxerContext {
    /**
     * Passed straight to the native call, which reports progress through it.
     */
    public final VideoAudioMuxer$MuxerListener listener;

    /**
     * MuxerContext keeps the signal, and muxWithTsMuxer casts it to MuxerCancelSignal for the
     * native side.
     */
    public TsMuxer(VideoAudioMuxer$MuxerListener listener, CancellationSignal filesDirectory) {
        super(filesDirectory);
        this.listener = listener;
    }

    public final String muxWithTsMuxer(String outPath, List<MuxerInput> videoTracks, List<MuxerInput> audioTracks) throws IOException {
        boolean throwable = false;
        try {

            logTsMuxerImpl(videoTracks, audioTracks);

            // Mode 1 hands the longest total duration to the muxer, mode 2 passes no duration.
            int isTimestampDependable = 2;
            long duration = 0;
            // Only above Android Q, with more than 25 inputs and a positive longest duration, is
            // mode 1 chosen. For example, 30 inputs with 90 s of video and 95 s of audio pass
            // 95000000. Any other case keeps mode 2 with a duration of 0.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                if (videoTracks.size() + audioTracks.size() > 25 && longestDuration(videoTracks, audioTracks) > 0) {
                    isTimestampDependable = 1;
                    duration = longestDuration(videoTracks, audioTracks);
                } else {
                    isTimestampDependable = 2;
                }
            }
            // outPath is reassigned before the native call, so the finally block deletes the
            // resolved path.
            outPath = resolveOutputPath(outPath, videoTracks, audioTracks);
            TsMuxerJni.combineTracks(videoTracks, audioTracks, outPath, listener, (MuxerCancelSignal) cancelSignal, isTimestampDependable, duration);
        } catch (Exception th) {
            throwable = true;
            th.getMessage();
            StreamResolver.buildUrl("z");
            throw th;
        } finally {
            // Deletes on cancellation even after a normal return from the native call.
            if (isCancelled() || throwable) deleteFile(outPath);
        }
        return outPath;
    }

    public static void logTsMuxerImpl(List<MuxerInput> videoTracks, List<MuxerInput> audioTracks) {
        if (videoTracks.size() > 0 || audioTracks.size() > 0) {
            if (videoTracks.size() > 0) {
              Analytics.logParam("used_muxer_impl", "ts_muxer");
            } else {
              Analytics.logParam("audio_extract_impl", "ts_muxer");
            }
        }
    }

    /**
     * Returns -1 as soon as one input lacks a duration. An empty list gives 0.
     */
    public static long totalDuration(List<MuxerInput> inputs) {
        long totalDuration = 0;
        for (MuxerInput data : inputs) {
            if (!data.hasDuration()) return -1L;
            totalDuration += data.durationUs;
        }
        return totalDuration;
    }

    public static long longestDuration(List<MuxerInput> videoTracks, List<MuxerInput> audioTracks) {
        long audioDurationUs = 0, videoDurationUs = 0;
        if (videoTracks.size() > 0) {
            videoDurationUs = totalDuration(videoTracks);
        }
        if (audioTracks.size() > 0) {
            audioDurationUs = totalDuration(audioTracks);
        }
        // Each list's total is computed on its own, so an unknown (-1) video total with 4000000 of
        // audio still yields 4000000. Only when both totals are at most 0 is -1 returned.
        return videoDurationUs <= 0L && audioDurationUs <= 0L ? -1L : Math.max(videoDurationUs, audioDurationUs);
    }

    public static String resolveOutputPath(String outPath, List<MuxerInput> videoTracks, List<MuxerInput> audioTracks) throws IOException {
        // The first video input decides, or the first audio input when there is no video. With
        // both lists empty, get(0) throws IndexOutOfBoundsException, which muxWithTsMuxer
        // rethrows.
        MuxerInput input = videoTracks.size() > 0 ? videoTracks.get(0) : audioTracks.get(0);
        String extension = FilePaths.getExtensionName(input.path);
        ExtensionMap extensions = FileTypes.EXTENSIONS;
        // A "ts" extension, in any case, makes a unique sibling of outPath with that extension.
        // Any other extension keeps outPath unchanged.
        outPath = extension.equalsIgnoreCase("ts") ? FilePaths.createUniqueSibling(outPath, "", FilePaths.getExtensionName(input.path)).getAbsolutePath() : outPath;
        return outPath;
    }


}
