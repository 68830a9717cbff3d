/*
 * Combines lists of video and audio inputs into one output file, by either of two paths. The
 * mp4parser path parses each input into tracks, joins them into a Movie and writes the built
 * container through a byte-counting channel. The MediaMuxer path opens one session per kind of
 * track, registers each format with the muxer and then interleaves samples by timestamp. Both
 * paths log the chosen implementation and return the path early when cancelled or when given no
 * inputs. Both read cancellation from the signal held by MuxerContext, and both report progress to
 * the listener, ending with a final 1000000/1000000 update.
 */
package app.muxer;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import androidx.lifecycle.b0_2;

import com.google.android.gms.internal.ads.s3_2;
import com.google.android.gms.internal.measurement.o4_2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedByInterruptException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.analytics.Analytics;
import app.bitmask.BitmaskPair;
import org.mp4parser.Container;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import app.callbacks.ListenerWrapper;
import org.mp4parser.muxer.tracks.AppendTrack;
import errors.OutOfMemoryHandler;
import app.media3.MediaFormatException;
import media.MuxerInput;
import app.logging.BrowserUtils;
import app.media5.AdManager;
import app.model3.Writer;
import org.mp4parser.muxer.Movie;
import pair.LocaleParts;
import progress.AudioProgressTracker;
import app.stream.StreamResolver;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;
import org.mp4parser.muxer.Track;
import app.dialog.PairIterator;

import valnonix.apps.libmuxer.internal.MuxerCancelSignal;
import valnonix.apps.libmuxer.muxer.VideoAudioMuxer$MuxerListener;

/**
 * The {@code Mp4Muxer} class muxes video and audio tracks into an MP4 container,
 * either with the MP4 parser or with {@link MediaMuxer}.
 *
 * <p>
 * Progress of the muxing process is reported to the {@code VideoAudioMuxer$MuxerListener}.
 * </p>
 */
public final class Mp4Muxer extends MuxerContext {
    /**
     * Gets progress from both paths: createMuxState wraps it in a ListenerWrapper, and planTracks
     * hands it to each ProgressTracker.
     */
    public final VideoAudioMuxer$MuxerListener listener;

    /**
     * The signal goes to MuxerContext, which backs isCancelled() and the cancelSignal field that
     * writeSamples and extractTracks cast to MuxerCancelSignal.
     */
    public Mp4Muxer(VideoAudioMuxer$MuxerListener listener, CancellationSignal callback) {
        super(callback);
        this.listener = listener;
    }

    /**
     * Mux the streams into an MP4 file with the MP4 parser.
     *
     * @param outPath     The output path of the resulting file.
     * @param videoTracks The list of video tracks to be included in the muxing.
     * @param audioTracks The list of audio tracks to be included in the muxing.
     * @return The path of the resulting muxed file.
     * @throws IOException           If an I/O error occurs during the muxing process.
     * @throws MediaFormatException If the muxing process runs out of memory.
     */
    public String muxWithMp4Parser(String outPath, List<MuxerInput> videoTracks, List<MuxerInput> audioTracks) throws IOException, MediaFormatException {
        // Logging runs before the cancel check, so a run that returns early is still recorded:
        // "used_muxer_impl" when any video exists, otherwise "audio_extract_impl".
        if (videoTracks.size() > 0 || audioTracks.size() > 0) {
            if (videoTracks.size() > 0) {
              Analytics.logParam("used_muxer_impl", "mp4_parser");
            } else {
              Analytics.logParam("audio_extract_impl", "mp4_parser");
            }
        }

        // The Writer is closed on every exit, including the early returns. extractTracks uses it
        // to open each input.
        try (Writer writer = new Writer(this, 0)) {
            if (isCancelled()) {
                return outPath;
            }

            if (videoTracks.isEmpty() && audioTracks.isEmpty()) {
                return outPath;
            }

            // Progress totals come from input file sizes before any byte is read, so the read and
            // write counters have fixed targets.
            ProgressState state = createMuxState(videoTracks, audioTracks);
            List<Track> videoEntrySamples = Collections.emptyList();
            if (videoTracks.size() > 0) {
                // Video reads use filter 0 and counter 1, audio reads use filter 1 and counter 2,
                // and the final write uses counter 0.
                videoEntrySamples = extractTracks(videoTracks, writer, new HandlerTrackFilter(this, 0), new ByteCounter(state, 1));
            }

            List<Track> audioEntrySamples = Collections.emptyList();
            if (audioTracks.size() > 0) {
                audioEntrySamples = extractTracks(audioTracks, writer, new HandlerTrackFilter(this, 1), new ByteCounter(state, 2));
            }
            final Movie movie = new Movie();
            // Several tracks of one kind are joined into a single AppendTrack, so the movie
            // holds at most one video and one audio track.
            if (videoEntrySamples.size() > 0) {
                movie.addTrack(videoEntrySamples.size() > 1 ? new AppendTrack(videoEntrySamples.toArray(new Track[0])) : videoEntrySamples.get(0));
            }
            if (audioEntrySamples.size() > 0) {
                movie.addTrack(audioEntrySamples.size() > 1 ? new AppendTrack(audioEntrySamples.toArray(new Track[0])) : audioEntrySamples.get(0));
            }
            DefaultMp4Builder builder = new DefaultMp4Builder();
            Container container = builder.build(movie);
            try (final FileOutputStream output = new FileOutputStream(outPath)) {
                ByteCounter writeCounter = new ByteCounter(state, 0);
                // Bytes written pass through ProgressWritableChannel into writeCounter, whose
                // target (writeTotal) is the combined input size.
                container.writeContainer(new ProgressWritableChannel(this, output, writeCounter));
            }

            // The counters only estimate from file sizes, so completion is reported explicitly
            // once the file is closed.
            state.callback.onProgressUpdate(1000000, 1000000);
        } catch (Exception exception) {
            // handleFailure returns false for interruption or cancellation, so those are swallowed
            // and outPath is returned. Any other exception deletes the output and is rethrown.
            if (handleFailure(outPath, exception)) throw exception;
        } catch (OutOfMemoryError error) {
            // An OutOfMemoryError is never one of the cancellation types, so handleFailure always
            // deletes the output and returns true here. The inputs are then reported and the error
            // surfaces as a MediaFormatException with a null format.
            if (handleFailure(outPath, error)) {
                OutOfMemoryHandler.report(videoTracks, audioTracks);
                throw new MediaFormatException(null);
            }
        } finally {
            // Runs after success too: the output is removed only on cancellation, but temporary
            // files are always cleared.
            if (isCancelled()) deleteFile(outPath);
            TempFileCleaner.deleteTempFiles();
        }
        return outPath;
    }

    /**
     * Muxes the tracks with {@link MediaMuxer}.
     *
     * @param videoTracks  A {@link List} of {@link MuxerInput} to be muxed into this
     *                     container. These are only the video tracks, meant to be combined with audio tracks.
     * @param audioTracks  A {@link List} of {@link MuxerInput} to be muxed into this
     *                     container. These are only the audio tracks, meant to be combined with video tracks.
     * @param outPath      A {@link String} representing the output path to the container.
     * @param sources      The sources of the video and audio track formats.
     * @param outFlags     Flags handed to each muxer session.
     * @return A {@link String} representing the path to the output container.
     * @throws IOException           Thrown in case of I/O error during the operation.
     * @throws MediaFormatException Thrown if the sources are invalid or the muxer rejects a track format.
     */
    public String muxWithMediaMuxer(List<MuxerInput> videoTracks, List<MuxerInput> audioTracks, String outPath,
                                    TrackSources sources, BitmaskPair outFlags) throws IOException, MediaFormatException {
        VideoTrack videoTrackInfo = null;
        AudioTrack audioTrackInfo = null;
        app.muxer.Track targetTrackInfo;
        MuxerSession videoSession = null, audioSession = null;
        MediaMuxer mediaMuxer = null;
        boolean failed = false;
        try {
            // Logs with the value "android" before any early return, the same way the mp4parser
            // path logs.
            logMuxerImpl(videoTracks, audioTracks);

            if (isCancelled()) return outPath;
            if (videoTracks.isEmpty() && audioTracks.isEmpty()) return outPath;
            // Sources are checked before any muxer or file is created, and invalid sources give a
            // MediaFormatException with a null format.
            if (!sources.isValid()) throw new MediaFormatException(null);

            // Flag bit 0 is cleared when video and audio are muxed together.
            if (videoTracks.size() > 0 && audioTracks.size() > 0) outFlags.value &= ~1L;

            if (videoTracks.size() > 0) {
                // Format info is looked up only for kinds that have inputs, so an audio-only run
                // leaves videoTrackInfo null and all later video steps are skipped.
                videoTrackInfo = AdManager.findVideoTrack(null, sources.videoTracks);
            }
            if (audioTracks.size() > 0) {
                audioTrackInfo = AdManager.findAudioTrack(null, sources.audioTracks);
            }

            // The container type and output path come from the video info when present, otherwise
            // from the audio info.
            if (videoTrackInfo != null) {
                targetTrackInfo = videoTrackInfo;
            } else {
                targetTrackInfo = audioTrackInfo;
            }

            if (videoTrackInfo != null && audioTrackInfo != null) {
                AdManager.ensureSameTrackFormat(videoTrackInfo, audioTrackInfo);
            }

            // The path may be rewritten here. The rewritten value is what gets returned and what
            // the finally block deletes.
            outPath = targetTrackInfo.getOutputPath(outPath);
            mediaMuxer = new MediaMuxer(outPath, targetTrackInfo.getType());

            TrackFactory videoFactory = null, audioFactory = null;
            if (videoTrackInfo != null) {
                // The trailing argument picks the kind of track the factory selects: 0 for video,
                // 1 for audio.
                videoFactory = new TrackFactory(
                        ((MediaFormat) videoTrackInfo.format).getString(MediaFormat.KEY_MIME), 0);
            }
            if (audioTrackInfo != null) {
                audioFactory = new TrackFactory(
                        ((MediaFormat) audioTrackInfo.format).getString(MediaFormat.KEY_MIME), 1);
            }

            // Durations are probed before the sessions open their own extractors.
            ProgressTracker progressTracker = planTracks(videoTracks, videoFactory, audioTracks, audioFactory);
            b0_2 formatSink = new b0_2(new HashMap());
            if (videoFactory != null) {
                videoSession = new MuxerSession(videoTracks, videoFactory, new LifecycleEventSink(formatSink, 0), new o4_2(progressTracker), outFlags);
            }
            if (audioFactory != null) {
                audioSession = new MuxerSession(audioTracks, audioFactory, new LifecycleEventSink(formatSink, 1), new AudioProgressTracker(progressTracker), outFlags);
            }

            // Every addTrack call must come before mediaMuxer.start(). A rejected format is logged
            // and reported as a MediaFormatException carrying that format.
            if (videoSession != null) {
                int addTrack;
                try {
                    addTrack = mediaMuxer.addTrack((MediaFormat) videoTrackInfo.format);
                } catch (Exception e) {
                    BrowserUtils.logThrowable(e);
                    throw new MediaFormatException((MediaFormat) videoTrackInfo.format);
                }
                videoSession.reset();
                PairIterator tracks = videoSession.tracks;
                // Setting both indices to -1 and then calling advance() puts the iterator on its
                // first pair. writeSamples throws IllegalStateException while rightIndex is -1, so
                // this rewind must happen before any writing.
                tracks.leftIndex = -1;
                tracks.rightIndex = -1;
                tracks.advance();
                videoSession.processTracks();
                // writeSampleData later uses this index to route the session's samples to the
                // muxer track added above.
                videoSession.trackIndex = addTrack;
            }
            if (audioSession != null) {
                int addTrack;
                try {
                    addTrack = mediaMuxer.addTrack((MediaFormat) audioTrackInfo.format);
                } catch (Exception e) {
                    BrowserUtils.logThrowable(e);
                    throw new MediaFormatException((MediaFormat) audioTrackInfo.format);
                }
                audioSession.reset();
                PairIterator tracks = audioSession.tracks;
                tracks.leftIndex = -1;
                tracks.rightIndex = -1;
                tracks.advance();
                audioSession.processTracks();
                audioSession.trackIndex = addTrack;
            }
            // Starts the muxer only after both tracks are added, because MediaMuxer does not
            // accept tracks after start().
            mediaMuxer.start();
            writeSamples(mediaMuxer, videoSession, audioSession);

            // When writeSamples stopped because of cancellation, this update still runs, and the
            // finally block then deletes the file.
            progressTracker.listener.onProgressUpdate(1000000, 1000000);
            return outPath;
        } catch (Exception exception) {
            // The flag lets the finally block delete a partial file. The exception itself is
            // rethrown unchanged.
            failed = true;
            exception.getMessage();
            StreamResolver.buildUrl("y");
            throw exception;
        } finally {
            // stop and release are guarded separately, so a stop failure (for example on a muxer
            // that never started) still lets release run. Their errors are dropped so they don't
            // hide the original exception.
            if (mediaMuxer != null) {
                try {
                    mediaMuxer.stop();
                } catch (Exception ignore) {
                }
                try {
                    mediaMuxer.release();
                } catch (Exception ignore) {
                }
            }

            // Extractors are released after the muxer, whether the run succeeded or failed.
            if (videoSession != null) {
                videoSession.releaseExtractor();
            }
            if (audioSession != null) {
                audioSession.releaseExtractor();
            }

            if (isCancelled() || failed) deleteFile(outPath);
        }
    }

    /**
     * Logs "used_muxer_impl" when any video input exists, "audio_extract_impl" for audio-only
     * runs, and nothing when both lists are empty.
     */
    public static void logMuxerImpl(List<MuxerInput> videoTracks, List<MuxerInput> audioTracks) {
        if (videoTracks.size() > 0 || audioTracks.size() > 0) {
            if (videoTracks.size() > 0) {
              Analytics.logParam("used_muxer_impl", "android");
            } else {
              Analytics.logParam("audio_extract_impl", "android");
            }
        }
    }

    /**
     * Picks the progress basis. With 25 or more inputs, durations are never probed and track
     * counts are used, e.g. 10 video and 15 audio give ProgressTracker(-1, -1, 10, 15). Otherwise
     * summed durations are used unless either kind has an unknown duration (-1), in which case it
     * also falls back to counts. A kind with no factory contributes a duration of 0.
     */
    public ProgressTracker planTracks(List<MuxerInput> videoTracks, TrackFactory videoFactory, List<MuxerInput> audioTracks, TrackFactory audioFactory) {
        ProgressTracker progressTracker;
        if (videoTracks.size() + audioTracks.size() >= 25) {
            long videoTrackCount = videoTracks.size(), audioTrackCount = audioTracks.size();
            progressTracker = new ProgressTracker(-1L, -1L, videoTrackCount, audioTrackCount, listener);
        } else {
            long videoDurationUs = 0;
            if (videoFactory != null) {
                videoDurationUs = totalDurationUs(videoTracks, videoFactory);
            }
            long audioDurationUs = 0;
            if (audioFactory != null) {
                audioDurationUs = totalDurationUs(audioTracks, audioFactory);
            }

            if (videoDurationUs == -1L || audioDurationUs == -1L) {
                long videoTrackCount = videoTracks.size(), audioTrackCount = audioTracks.size();
                progressTracker = new ProgressTracker(-1L, -1L, videoTrackCount, audioTrackCount, listener);
            } else {
                progressTracker = new ProgressTracker(videoDurationUs, audioDurationUs, -1L, -1L, listener);
            }
        }
        return progressTracker;
    }

    /**
     * Interleaves samples until cancellation or until neither session has an extractor left. The
     * two timestamps are compared with their offsets added, and a tie goes to video. For example,
     * video at 40000 µs and audio at 23219 µs writes the audio sample first.
     */
    public void writeSamples(MediaMuxer muxer, MuxerSession video, MuxerSession audio) throws IOException, MediaFormatException {
        MuxerSession session;
        ByteBuffer buffer;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (((MuxerCancelSignal) cancelSignal).isNotCancelled() && ((video != null && video.extractor != null) ||
                (audio != null && audio.extractor != null))) {
            // Write the sample with the earlier timestamp first.
            if (video != null && video.extractor != null) {
                if (audio != null && audio.extractor != null) {
                    long videoSampleTimeUs = -1, audioSampleTimeUs = -1;
                    if (video.extractor != null) {
                        videoSampleTimeUs = video.extractor.getSampleTime() + video.timeOffsetUs;
                    }
                    if (audio.extractor != null) {
                        audioSampleTimeUs = audio.timeOffsetUs + audio.extractor.getSampleTime();
                    }
                    session = videoSampleTimeUs <= audioSampleTimeUs ? video : audio;
                } else {
                    session = video;
                }
            } else {
                session = audio;
            }
            // A session whose iterator was never rewound, or has run past its pairs, has
            // rightIndex -1 and is rejected.
            if (session.tracks.rightIndex == -1) {
                throw new IllegalStateException();
            }
            if (session.extractor == null) {
                buffer = null;
            } else {
                session.readSample(info);
                // A negative size means the current extractor has no sample. The session advances
                // and reads again if an extractor remains.
                if (info.size < 0) {
                    session.advance();
                    if (session.extractor != null) {
                        session.readSample(info);
                    }
                }
                buffer = session.buffer;
            }

            // Only samples with a positive size are written.
            if (info.size > 0) {
                muxer.writeSampleData(session.trackIndex, buffer, info);
            }
            if (session.tracks.rightIndex == -1) {
                throw new IllegalStateException();
            }
            MediaExtractor extractor = session.extractor;
            // When the extractor has no next sample, the session advances to its next input, which
            // can leave its extractor null and end that side of the loop.
            if (extractor != null && !extractor.advance()) {
                session.advance();
            }
        }
    }

    /**
     * Sums the durations of all inputs in microseconds. A stored durationUs is used when present;
     * otherwise an extractor is opened and KEY_DURATION is read from the format returned by
     * factory.appendTrack. For example, 5000000 and 3000000 give 8000000.
     */
    public static long totalDurationUs(List<MuxerInput> inputs, TrackFactory factory) {
        PairIterator iterator = new PairIterator(inputs);
        iterator.leftIndex = -1;
        iterator.rightIndex = -1;
        iterator.advance();
        long totalDurationUs = 0;
        while (iterator.hasNext()) {
            long trackDurationUs;
            LocaleParts pair = iterator.currentPair();
            MediaExtractor extractor = null;

            try {
                MuxerInput sampleArchive = (MuxerInput) pair.second;
                if (!sampleArchive.hasDuration()) {
                    // The finally block releases this extractor after every pair, including when
                    // an early -1 is returned.
                    extractor = AdManager.createExtractor(pair);

                    app.muxer.Track trackInfo = factory.appendTrack(sampleArchive.path, extractor);
                    MediaFormat mediaFormat = (MediaFormat) trackInfo.format;
                    trackDurationUs = mediaFormat.containsKey(MediaFormat.KEY_DURATION) ? mediaFormat.getLong(MediaFormat.KEY_DURATION) : -1L;
                } else {
                    trackDurationUs = sampleArchive.durationUs;
                }
            } catch (Exception e) {
                BrowserUtils.logThrowable(e);
                return -1L;
            } finally {
                AdManager.releaseExtractor(extractor);
            }

            // A single input without a known duration makes the whole total unknown.
            if (trackDurationUs == -1L) {
                return -1L;
            }

            totalDurationUs += trackDurationUs;
            iterator.advance();
        }
        return totalDurationUs;
    }

    /**
     * Sums the file lengths of both members of each pair, with a null first member counting 0. An
     * empty list gives 0.
     */
    public static long totalPathLength(List<MuxerInput> inputs) {
        PairIterator iterator = new PairIterator(inputs);
        iterator.leftIndex = -1;
        iterator.rightIndex = -1;
        iterator.advance();
        long total = 0;
        while (iterator.hasNext()) {
            LocaleParts pair = iterator.currentPair();
            Object first = pair.first;
            total += first != null ? ((MuxerInput) first).toFile().length() : 0L;
            total += ((MuxerInput) pair.second).toFile().length();
            iterator.advance();
        }
        return total;
    }

    /**
     * Read totals are twice the input size and the write total is the plain sum. For example, 100
     * MB of video and 20 MB of audio give read totals of 200 MB and 40 MB and a write total of 120
     * MB.
     */
    public ProgressState createMuxState(List<MuxerInput> filesVideo, List<MuxerInput> filesAudio) {
        long totalVideoLength = totalPathLength(filesVideo);
        long totalAudioLength = totalPathLength(filesAudio);

        ProgressState state = new ProgressState();

        state.videoRead = 0L;
        state.videoReadTotal = totalVideoLength * 2L;
        state.audioRead = 0L;
        state.audioReadTotal = totalAudioLength * 2L;
        state.written = 0L;
        state.writeTotal = totalVideoLength + totalAudioLength;
        state.stage = 0;
        state.callback = new ListenerWrapper(19, listener);
        return state;
    }

    /**
     * For each input pair, opens a channel at position 0 and parses it through
     * ProgressReadableChannel, so every byte read counts toward the callback. Only tracks that
     * pass the filter are kept, in input order, which is the order AppendTrack later joins them.
     */
    public ArrayList<Track> extractTracks(List<MuxerInput> samples, Writer writer, HandlerTrackFilter filter, ByteCounter callback) throws IOException {
        ArrayList<Track> tracks = new ArrayList<>(samples.size());
        PairIterator placeHolders = new PairIterator(samples);
        placeHolders.leftIndex = -1;
        placeHolders.rightIndex = -1;
        placeHolders.advance();
        while (placeHolders.hasNext()) {
            LocaleParts next = placeHolders.currentPair();
            RandomAccessChannel contentChannel = new RandomAccessChannel();
            contentChannel.source = new s3_2(next);
            contentChannel.position = 0L;
            // The channel is closed after each pair, even when parsing throws.
            try (RandomAccessChannel channel = contentChannel) {
                List<Track> isoTracks = (List<Track>) com.bumptech.glide.c_2.a(new ProgressReadableChannel(this, channel, callback),
                        writer.open(next, callback), ((MuxerInput) next.second).toFile().getName(),
                        (MuxerCancelSignal) cancelSignal).secondary;
                for (Track track : isoTracks) {
                    if (filter.test(track)) {
                        tracks.add(track);
                    }
                }
            }
            placeHolders.advance();
        }
        return tracks;
    }

    /**
     * Returns false without deleting for interruption or cancellation; there the caller's finally
     * block deletes the file only if the signal reports cancellation. Any other throwable deletes
     * the output and returns true so the caller rethrows.
     */
    public boolean handleFailure(String outPath, Throwable th) {
      if ((th instanceof ClosedByInterruptException || th instanceof OperationCanceledException)) {
        StreamResolver.buildUrl("y");
        return false;
      }
      th.getMessage();
      StreamResolver.buildUrl("y");
      Mp4Muxer.this.deleteFile(outPath);
      return true;
    }


    public static final int ZERO = 0;
}
