/*
 * Merges the video and audio segment files of a downloaded playlist directory into one file beside
 * it. convertFile collects both segment lists and the mux flags, and passes their total size to
 * ensureFreeSpace before muxing. The tracks are muxed through a TaskHandler that wraps the
 * cancellation signal. The result is then scanned and posted back on the main thread.
 */
package app.task;

import android.app.Activity;

import androidx.emoji2.text.m_2;

import filetransfer.TransferException;

import app.handler.OutputConfig;
import app.tasks.TaskHandler;

import app.bitmask.BitmaskPair;

import app.download6.SegmentFiles;

import app.media.files.FilePaths;

import app.stream.StreamResolver;

import fileinfo.FileInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;

import android.os.CancellationSignal;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

import media.MuxerInput;

import app.ui.ColorAttributes;
import app.common.MainHandler;

import app.media3.MediaFormatException;

public abstract class MergeTask extends ConversionTask {
    public MergeTask(Activity activity, List<FileInfo> files) {
        super(activity, files, R.string.mergeMergePlayListDialogTitle, R.string.mergeMergePlayListDialogNegativeButton);
    }

    @Override
    public final String getTypeName() {
        return "c";
    }

    @Override
    public final void onFileFailed(FileInfo fileInfo, Exception e) {
        // Transfer errors show their own message directly, while any other error gets
        // handleError's message chosen by type.
        if (e instanceof TransferException) {
            com.bumptech.glide.c_2.R(1, activityRef.get(), e.getMessage());
        } else {
            handleError(fileInfo, e);
        }
        fileInfo.file.getName();
        e.getMessage();
        StreamResolver.buildUrl("c");
    }

    @Override
    public final void convertFile(FileInfo fileInfo, CancellationSignal signal) throws IOException, MediaFormatException {
        String sourcePath = fileInfo.file.getAbsolutePath();
        String mpdPlaylistName = SegmentFiles.mpdPlaylistName;
        List<MuxerInput> videoSegments = SegmentFiles.collectSegments((new File(sourcePath, "video_segments")).listFiles(new OutputConfig(5)), "video_seg_");
        List<MuxerInput> audioSegments = SegmentFiles.collectSegments((new File(sourcePath, "audio_segments")).listFiles(new OutputConfig(6)), "audio_seg_");
        BitmaskPair muxFlags = this.readMuxConfig(sourcePath);
        // The total is the byte sum of every video and audio segment. For example, 40 MB of video
        // plus 5 MB of audio gives 45 MB. It is a long so large playlists do not overflow.
        long totalBytes = 0L;

        for (MuxerInput segment : videoSegments) {
            totalBytes += segment.toFile().length();
        }

        for (MuxerInput segment : audioSegments) {
            totalBytes += segment.toFile().length();
        }

        ColorAttributes.ensureFreeSpace(sourcePath, totalBytes);
        TaskHandler src = new TaskHandler(this, fileInfo, 16);
        TaskHandler muxer = new TaskHandler(src, 9, signal);
        // Output goes next to the source with a _merge suffix and an extension chosen from both
        // segment lists.
        File outputFile = FilePaths.createUniqueSibling(sourcePath, "_merge", SegmentFiles.videoFileExtension(videoSegments, audioSegments));
        String outputPath = outputFile.getAbsolutePath();
        // The muxer returns the path it actually wrote, and that path, not outputPath, is the one
        // scanned and posted.
        String mergedPath = muxer.muxTracks(videoSegments, audioSegments, outputPath, muxFlags);
        MyApplication.getInstance().getComponent().scanDirectory(mergedPath);
        File mergedFile = new File(mergedPath);
        MainHandler.post(new m_2(this, fileInfo, mergedFile, 14));
    }
}
