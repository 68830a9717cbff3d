/*
 * Feeds media samples from a sequence of inputs, one input at a time, into MediaCodec.BufferInfo
 * records. The calls run in order: the constructor resets state, processTracks opens an input's
 * extractor and selects its track, readSample is called repeatedly, and advance moves to the next
 * input once the current one ends. Timestamps are shifted by the summed durations of earlier
 * inputs, so the output forms one continuous timeline.
 */
package app.muxer;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import androidx.lifecycle.b0_2;

import ads.AdManager;
import app.bitmask.BitmaskPair;
import app.stream.StreamResolver;
import app.dialog.PairIterator;
import media.MuxerInput;
import app.logging.BrowserUtils;
import app.media.files.FilePaths;
import app.media3.MediaFormatException;
import pair.LocaleParts;
import filetransfer.MergeTask;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * Handles reading samples from multiple input files for muxing.
 * <p>A single source can be one or two stream files, which are merged
 * into a temporary file before reading on older Android versions.
 */
public abstract class SampleReader {

    /**
     * currentPair gives an optional companion input in first and the main input in second; reset
     * sets both indices to -1.
     */
    public final PairIterator tracks;

    public final TrackFactory muxerFactory;

    public final LayoutListener config;

    public final ProgressCallback listener;

    public final BitmaskPair options;

    public MediaExtractor extractor;

    /**
     * Holds the merged copy made on devices below API 23; it is deleted on release or when the
     * next input is merged.
     */
    public File tempFile;

    public Track currentTrack;

    public int trackIndex;

    /**
     * Time offset of the current input. In microseconds.
     */
    public long timeOffsetUs;

    /**
     * Duration of the current input; readSample treats any sample later than timeOffsetUs +
     * durationUs as the end.
     */
    public long durationUs;

    /**
     * Last accepted timestamp, used for the ordering check and for progress.
     */
    public long lastTimeUs;

    /**
     * Reused across inputs and reallocated only when absent or too small.
     */
    public ByteBuffer buffer;

    public SampleReader(List<MuxerInput> inputFiles,
                        TrackFactory muxerFactory,
                        LifecycleEventSink config,
                        ProgressCallback listener,
                        BitmaskPair options) {
        // An empty input list is rejected before any state is set up.
        if (inputFiles.isEmpty())
            throw new IllegalArgumentException();
        this.tracks = new PairIterator(inputFiles);
        this.muxerFactory = muxerFactory;
        this.config = config;
        this.listener = listener;
        this.options = options;
        // Sets indices to -1 and the offset to the first input's presentation offset; no input is
        // opened until processTracks.
        reset();
    }

    public final void readSample(MediaCodec.BufferInfo info) throws MediaFormatException {
        int off = 0;
        info.offset = off;
        info.size = extractor.readSampleData(buffer, off);

        if (info.size > 0) {
            // With an offset of 10,000,000 and a sample time of 500,000, the emitted timestamp is
            // 10,500,000.
            info.presentationTimeUs = extractor.getSampleTime() + timeOffsetUs;

            int sampleFlags = extractor.getSampleFlags();
            int flags = 0;
            if ((sampleFlags & MediaExtractor.SAMPLE_FLAG_SYNC) > 0) flags |= MediaCodec.BUFFER_FLAG_KEY_FRAME;
            // SAMPLE_FLAG_PARTIAL_FRAME exists only from API 26, so partial frames are mapped only
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if ((sampleFlags & MediaExtractor.SAMPLE_FLAG_PARTIAL_FRAME) > 0) flags |= MediaCodec.BUFFER_FLAG_PARTIAL_FRAME;
            }
            info.flags = flags;
        }
        // No data or a sample past the input's duration yields the end marker (-1, -1, -1, 0).
        // With a duration of 5,000,000 and an offset of 10,000,000, a sample at 15,000,001 ends
        // the input.
        if (info.size <= 0 || info.presentationTimeUs > durationUs + timeOffsetUs) {
            info.set(-1, -1, -1, 0);

        } else {
            // Below API 25, a timestamp that goes backwards throws with the track's format.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1 && info.presentationTimeUs < lastTimeUs) {
                String path = ((MuxerInput) tracks.currentPair().second).path;
                throw new MediaFormatException((MediaFormat) currentTrack.format);
            }
            lastTimeUs = info.presentationTimeUs;
            listener.onProgress(lastTimeUs);
        }
    }

    public final void processTracks() throws IOException, MediaFormatException {
        // Bit 0 of the options: skip inputs that fail to open
        if ((options.value & 1L) > 0) {
            while (tracks.hasNext()) {
                try {
                    openSource();
                    break;
                } catch (MediaFormatException e) {
                    FilePaths.getFileName(((MuxerInput) tracks.currentPair().second).path);
                    e.getMessage();
                    StreamResolver.log("y");
                    releaseExtractor();
                    tracks.advance();
                }
            }
        } else if (tracks.hasNext()) {
            openSource();
        }
    }

    public final void openSource() throws IOException, MediaFormatException {
        LocaleParts currentPair = tracks.currentPair();
        MuxerInput currentInput = (MuxerInput) currentPair.second;
        String path = currentInput.path;
        MediaExtractor newExtractor;
        // Below API 23, a pair with a companion is merged into a cache file, companion first, and
        // read from there; otherwise AdManager builds the extractor from the pair.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && currentPair.first != null) {
            if (tempFile != null) {
                tempFile.delete();
                tempFile = null;
            }
            List<File> srcFiles = Arrays.asList(
                    ((MuxerInput) currentPair.first).toFile(),
                    currentInput.toFile()
            );
            tempFile = File.createTempFile(FilePaths.getBaseName(currentInput.path), null, BrowserUtils.application.getCacheDir());
            MergeTask fileCmd = new MergeTask(srcFiles, tempFile);
            fileCmd.merge();
            String tempPath = tempFile.getAbsolutePath();

            newExtractor = new MediaExtractor();
            newExtractor.setDataSource(tempPath);

        } else newExtractor = AdManager.createExtractor(currentPair);

        extractor = newExtractor;
        // The track is chosen by the factory from the main input's path.
        currentTrack = muxerFactory.appendTrack(path, newExtractor);

        //Allocate a new buffer
        int maxBufSize = ((MediaFormat) currentTrack.format).containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                ? ((MediaFormat) currentTrack.format).getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
                : 1024 * 1024 * 4; // 4 MB default value.

        // An existing 4 MB buffer is kept for a 1 MB maximum, but an 8 MB maximum replaces it.
        if (buffer != null && buffer.capacity() < maxBufSize) {
            int newSize = ((MediaFormat) currentTrack.format).containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                    ? ((MediaFormat) currentTrack.format).getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
                    : 1024 * 1024 * 4; // 4 MB default value.
            this.buffer = ByteBuffer.allocate(newSize);
        } else if (buffer == null) {
            int newSize = ((MediaFormat) currentTrack.format).containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                    ? ((MediaFormat) currentTrack.format).getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
                    : 1024 * 1024 * 4; // 4 MB default value.
            this.buffer = ByteBuffer.allocate(newSize);
        }
        // Runs after currentTrack is set, because computeDuration reads its format; the track is
        // selected last so reads come from it.
        durationUs = computeDuration(currentPair);
        extractor.selectTrack(currentTrack.trackIndex);
    }

    /**
     * Uses the input's own duration first, then the format's KEY_DURATION, else 0. It throws
     * instead when more than one input has isInit false, for example two such inputs.
     */
    public final long computeDuration(LocaleParts currentPair) throws MediaFormatException {
        MuxerInput currentVideoInput = (MuxerInput) currentPair.second;
        if (currentVideoInput.hasDuration()) {
            return currentVideoInput.durationUs;
        }

        if (((MediaFormat) currentTrack.format).containsKey(MediaFormat.KEY_DURATION)) {
            return ((MediaFormat) currentTrack.format).getLong(MediaFormat.KEY_DURATION);

        } else {
            int count = 0;
            for (Object fdi : tracks.items) {
                if (!((MuxerInput) fdi).isInit)
                    count++;
            }
            if (count > 1) {
                String path = currentVideoInput.path;
                throw new MediaFormatException(null);
            }
        }

        return 0;
    }

    public final void releaseExtractor() {
        if (tempFile != null) {
            tempFile.delete();
            tempFile = null;
        }
        // Also called from reset before anything is opened, so extractor may still be null here.
        AdManager.releaseExtractor(extractor);
        extractor = null;
    }

    public final void reset() {
        releaseExtractor();
        tracks.leftIndex = -1;
        tracks.rightIndex = -1;
        trackIndex = -1;
        MuxerInput start = tracks.items.size() > 0 ? (MuxerInput) tracks.items.get(0) : null;
        timeOffsetUs = start != null ? start.presentationOffsetUs : 0;
        lastTimeUs = timeOffsetUs;
        durationUs = 0;
        currentTrack = null;
        // Dropping the buffer makes the next open allocate a new one.
        buffer = null;
    }

    //Advance extractor
    public final void advance() throws IOException, MediaFormatException {
        // A pair must already be selected; otherwise IllegalStateException.
        if (tracks.rightIndex == -1)
            throw new IllegalStateException();

        releaseExtractor();

        if (tracks.hasNext()) {
            MuxerInput mediaInput = (MuxerInput) tracks.currentPair().second;
            LifecycleEventSink sink = (LifecycleEventSink) config;
            int kind = sink.type;
            b0_2 target = sink.lifecycleOwner;
            // Every kind reaches the default branch: the lifecycle owner receives the finished
            // input, then the listener's onFinished is called.
            switch (kind) {
                default:
                    target.a(mediaInput);
                    listener.onFinished();
                    break;
            }
        }
        if (tracks.hasNext()) {
            // Must run before tracks.advance, because it reads the finished pair and currentTrack,
            // which releaseExtractor leaves in place. With an offset of 0 and a first input of
            // 5,000,000, the next input's timestamps start from 5,000,000.
            timeOffsetUs += computeDuration(tracks.currentPair());
        }
        if (tracks.hasNext()) tracks.advance();
        if (tracks.hasNext()) {
            processTracks();
        }
    }

}
