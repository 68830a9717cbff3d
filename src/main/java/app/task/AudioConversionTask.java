/*
 * Turns each file into an audio-only copy saved next to it. convertFile gathers its inputs, either
 * the segment files of a playlist directory or the file itself, and reads the mux flags. It then
 * runs the first muxer that the flags and inputs allow. The result goes to the app component's
 * directory scan and is posted back on the main thread. Failures go through ConversionTask's
 * shared error display.
 */
package app.task;

import app.bitmask.BitmaskPair;

import app.download6.SegmentFiles;

import app.media.files.FilePaths;

import app.muxer.Mp4Muxer;
import app.muxer.TrackSources;
import app.muxer.TsMuxer;

import app.stream.StreamResolver;

import android.app.Activity;

import androidx.emoji2.text.m_2;

import appinit.AppInitializer;

import app.handler.OutputConfig;
import app.tasks.TaskHandler;

import fileinfo.FileInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.os.CancellationSignal;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

import media.MuxerInput;

import app.common.MainHandler;

import app.callback.ProgressCallback;

import app.media3.MediaFormatException;

public abstract class AudioConversionTask extends ConversionTask {
    public AudioConversionTask(Activity activity, List<FileInfo> files) {
        super(activity, files, R.string.convertToAudioDialogTitle, R.string.convertToAudioDialogNegativeButton);
    }

    @Override
    public final String getTypeName() {
        return "b";
    }

    /**
     * Does nothing here, because convertFile ends by posting its own main-thread task with the
     * output file.
     */
    @Override
    public final void onFileDone(FileInfo file, File output) {
    }

    @Override
    public final void onFileFailed(FileInfo file, Exception error) {
        handleError(file, error);
        file.file.getName();
        error.getMessage();
        StreamResolver.buildUrl("b");
    }

    @Override
    public final void convertFile(FileInfo file, CancellationSignal signal) throws IOException, MediaFormatException {
        String sourcePath = file.file.getAbsolutePath();
        List<MuxerInput> segments;
        if (SegmentFiles.isPlaylistDir(sourcePath)) {
            // A playlist directory with an audio_segments folder uses its audio_seg_ files.
            // Otherwise the video_seg_ files from video_segments serve as the audio source.
            segments = new File(sourcePath, "audio_segments").exists()
                    ? SegmentFiles.collectSegments(new File(sourcePath, "audio_segments").listFiles(new OutputConfig(6)), "audio_seg_")
                    : SegmentFiles.collectSegments(new File(sourcePath, "video_segments").listFiles(new OutputConfig(5)), "video_seg_");
        } else {
            // A plain file becomes a single muxer input holding its path, so the muxer branches
            // below handle both cases the same way.
            List<MuxerInput> single = new ArrayList<MuxerInput>(1);
            single.add(new MuxerInput(-1, 0L, 0L, sourcePath, false));
            segments = Collections.unmodifiableList(single);
        }
        BitmaskPair muxFlags;
        if (SegmentFiles.isPlaylistDir(sourcePath)) {
            muxFlags = this.readMuxConfig(sourcePath);
        } else {
            // Plain files get the same pair, 15 and 1, that readMuxConfig falls back to when
            // mux_config can't be read.
            muxFlags = new BitmaskPair(15L, 1L);
        }
        TaskHandler src = new TaskHandler(this, file, 15);
        ProgressCallback callback = new ProgressCallback(20, src);

        // The output sits beside the source with an _audio suffix and an extension chosen from the
        // segments.
        File outputFile = FilePaths.createUniqueSibling(sourcePath, "_audio", SegmentFiles.audioFileExtension(segments));
        String finalFilePath = outputFile.getAbsolutePath();
        // The mux flags decide which muxers may be tried: TS, then MP4 from track sources, then the plain MP4 path.
        if (muxFlags.hasFlag(2L) && AppInitializer.containsOnlyTs(segments)) {
            StreamResolver.buildUrl("e");
            TsMuxer tsMuxer = new TsMuxer(callback, signal);
            // The TS and MediaMuxer branches take the path back from the muxer, so finalFilePath
            // follows whatever path was actually written.
            finalFilePath = tsMuxer.muxWithTsMuxer(finalFilePath, Collections.emptyList(), segments);
        } else {
            List<MuxerInput> tracks = Collections.emptyList();
            TrackSources audioTrack = new TrackSources(tracks, segments);

            if (muxFlags.hasFlag(4L) && audioTrack.isValid()) {
                StreamResolver.buildUrl("e");
                Mp4Muxer mp4Muxer = new Mp4Muxer(callback, signal);
                finalFilePath = mp4Muxer.muxWithMediaMuxer(Collections.emptyList(),
                        segments, finalFilePath, audioTrack, muxFlags);
            } else {
                // If flag 8 is unset or any segment is TS, no muxer fits. The file then fails with
                // MediaFormatException, which onFileFailed reports through handleError.
                if (!muxFlags.hasFlag(8L)
                        || AppInitializer.containsTs(segments)) {
                    StreamResolver.buildUrl("e");
                    if (segments.size() > 0) {
                        String firstPath = segments.get(0).path;
                    }
                    throw new MediaFormatException(null);
                }
                StreamResolver.buildUrl("e");
                Mp4Muxer mp4Muxer = new Mp4Muxer(callback, signal);
                // This branch keeps the path it chose instead of taking one back from the muxer.
                mp4Muxer.muxWithMp4Parser(finalFilePath, Collections.emptyList(), segments);
            }
        }
        MyApplication.getInstance().getComponent().scanDirectory(finalFilePath);
        File audioFile = new File(finalFilePath);
        // Completion is posted to the main thread because convertFile runs on the task's
        // background thread.
        MainHandler.post(new m_2(this, file, audioFile, 14));
    }
}
