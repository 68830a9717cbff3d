/*
 * Static helpers for media downloads. They start download services with toasts and dialogs, join
 * downloaded segments into one file, and write a local M3U8 or MPD playlist plus a PNG thumbnail
 * for a folder of segments. They also save task records to stores, map mime types and extensions,
 * send analytics events and keep a keyed file cache in step with moved or deleted files. Both
 * playlist writers read codec details from a TaskCallback, validate them, write under the
 * destination directory and finish with createThumbnail, which depends on the order of the video
 * segment list. Shared state lives in static fields: the initialized flag that guards
 * initializeApp, and the problem dialog preferences created on first use.
 */
package app.download.util;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.MimeTypeMap;

import com.bumptech.glide.h_2;
import com.google.android.gms.internal.measurement.o4_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.output.PlaylistOutputWriter;

import valnonix.apps.libmuxer.muxer.VideoAudioMuxer$MuxerListener;
import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;
import valnonix.apps.vd.downloadmanager.service.DownloadService;

import config.local.ConfigStore;
import config.remote.Callback;
import config.remote.RemoteConfig;
import app.collections.ListHelper;
import app.context.AppContextProvider;
import c2.FilterConfig.AdaptationSet;
import c2.FilterConfig;
import c2.FilterConfig.Representation;
import app.db.DatabaseLock;
import app.hls.MasterPlaylist;
import app.hls.MasterPlaylistFile;
import app.hls.MediaType;
import playlist.MediaPlaylist;
import app.hls.Rendition;
import app.hls.Resolution;
import app.hls.StreamInfo;
import app.hls.Variant;
import app.hls.io.PlaylistParserException;
import app.hls.io.PlaylistWriterException;
import android.os.CancellationSignal;
import app.media.files.FilePaths;
import app.media.files.FileType;
import app.media.files.FileTypes;
import app.muxer.ProgressiveTask;
import app.errors.CodedException;
import app.logging.BrowserUtils;
import app.adblock.FilterUpdateTask;
import app.playlist.PlaylistBuilder;
import media.MuxerInput;
import app.selection.TrackSelector;
import app.storage.StorageHelper;
import app.tasks.MergeOptions;
import app.text.StringUtils;
import common.MainThread;
import pair.LocaleParts;
import filetransfer.MergeTask;
import filetransfer.CopyTask;
import filetransfer.MoveTask;
import app.media.MediaHelper;
import net.jalvovia.RequestKey;
import app.model.DownloadTask;
import app.model.SourceLink;
import app.model.TaskKey;
import app.model.TaskSummary;
import app.model.MpegDashManifestInfo;
import app.model.TaskRef;
import app.model.TaskProgress;
import app.download.scheduler.BaseDownloadService;
import app.stream.StreamResolver;
import app.prefs.PrefsReader;
import app.extractor.PlaylistWriter;
import app.extractor.PlaylistParser;
import app.extractor.Segment;
import app.extractor.SiteExtractor;
import app.extractor.DatabaseAccess;
import app.analytics.Analytics;
import app.analytics2.AnalyticsHelper;
import app.browser5.ServiceLocator;
import app.browser5.M3u8PlaylistStore;
import app.browser5.MpegDashManifestStore;
import app.browser5.RequestDispatcher;
import app.model3.Track;
import app.model3.Writer;
import app.model3.MpdWriter;
import app.dialog.DialogFactory;
import app.dialog.DownloadSettingsClickListener;
import app.promo.PlayListDialogState;
import app.download4.DownloadIntentFactory;
import app.download5.BaseDownloadTask;
import callbacks.TaskCallback;
import m3u8.M3u8FormatException;
import m3u8.M3u8PlaylistException;
import app.model3.Index;
import app.download6.SegmentFiles;
import app.download6.ToastUtils;
import app.download6.UnsupportedSites;

public abstract class DownloadUtils {
    public static String TAG = "MD_";
    /**
     * Copied from TAG when the class is initialized, so a later assignment to TAG does not change
     * this prefix.
     */
    public static String logTagPrefix = TAG;

    /**
     * Set to true only at the end of initializeApp, so it stays false if any setup step there
     * throws, and the next call runs setup again.
     */
    public static boolean initialized = false;
    /**
     * Stays null until initProblemDialogState first runs.
     */
    public static PrefsReader downloadProblemState;

    public static final int DEFAULT_ID = 0;
    public static final int DEFAULT_MODE = 0;

    public static boolean started;

    /**
     * A null or empty input gives an empty array instead of one empty element. Parts are not
     * trimmed, so "a, b" gives "a" and " b".
     */
    public static String[] splitCommaList(String commaSeparatedString) {
        return StringUtils.isNotEmpty(commaSeparatedString) ?
                commaSeparatedString.split(",") : new String[0];
    }

    /**
     * Hours are not wrapped at 24. For example, 3725 seconds gives 3725/3600 = 1, (3725%3600)/60 =
     * 2 and 3725%60 = 5, so "01:02:05"; 90000 seconds gives "25:00:00".
     */
    public static String formatDuration(long durationSeconds) {
        return String.format("%02d:%02d:%02d", durationSeconds / 3600,
                (durationSeconds % 3600) / 60, (durationSeconds % 60));
    }

    /**
     * Starts an M3U8 download of the list d. The flag s chooses both the recording toast and the
     * service class, BaseDownloadService when true and DownloadService when false.
     */
    public static void scheduleDownloads(Activity a, String id, List d,
                                         RequestKey k, SourceLink f, boolean s) {
        showDownloadStarted(a, k, d.size(), s);

        final DownloadIntentFactory dif = new DownloadIntentFactory();
        if (s) {
            dif.startM3u8Download(BaseDownloadService.class, id, k, d, f);
        } else {
            dif.startM3u8Download(DownloadService.class, id, k, d, f);
        }
    }

    /**
     * The start toast and the permission prompts are shown before the site check. An unsupported
     * URL then gets a second toast carrying its specific message, and no service is started.
     */
    public static void startSingleDownload(Activity a, final String id,
                                           final RequestKey k, SourceLink r) {
        ToastUtils.showToast(a, R.string.downloadStartedMsg, R.drawable.ic_fab_add_download);

        BrowserUtils.showMobileDataUsageDialog(a);
        BrowserUtils.requestNotificationPermission(a);

        DownloadIntentFactory dif = new DownloadIntentFactory();
        // unsupportedMessageRes returns -1 for a URL that can go ahead; any other value is the
        // string resource shown to the user.
        int stringId = UnsupportedSites.unsupportedMessageRes(k.url);
        if (stringId != -1) {
            StreamResolver.buildUrl("a");
            ToastUtils.showToast(a, stringId, R.drawable.ic_fab_add_download);
            return;
        }
        dif.startServiceSafely(dif.createStartIntent(DownloadService.class, DownloadIntentFactory.getDownloadPath(id), k, r));
    }

    /**
     * Works like scheduleDownloads, but starts an MPEG-DASH download; s again picks the service
     * class and the toast.
     */
    public static void enqueueDownloads(Activity a, String id, List d,
                                        RequestKey k, SourceLink f, boolean s) {
        showDownloadStarted(a, k, d.size(), s);

        final DownloadIntentFactory dif = new DownloadIntentFactory();
        if (s) {
            dif.startMpegDashDownload(BaseDownloadService.class, id, k, d, f);
        } else {
            dif.startMpegDashDownload(DownloadService.class, id, k, d, f);
        }
    }

    /**
     * Shows the start toast, then the playlist help dialog if it applies, then the mobile data and
     * notification prompts, in that order.
     */
    public static void showDownloadStarted(Activity a, RequestKey k, int items, boolean s) {
        if (s) {
            ToastUtils.showToast(a,
                    R.string.recordingStartedMsg,
                    R.drawable.ic_fab_add_recording
            );
        } else {
            ToastUtils.showToast(a, R.string.downloadStartedMsg, R.drawable.ic_fab_add_download);
        }

        // A non-null override from checkLocalOverride decides alone, and false counts as a
        // playlist. Without one, more than one item counts as a playlist: with items = 3 and a
        // null override the help dialog is considered, with items = 1 it is not.
        final Boolean local = BrowserUtils.checkLocalOverride(k, s);
        final boolean playlist = local != null ? !local : items > 1;
        if (playlist) {
            // The dialog is skipped once the "dontShowPlaylistDownloadHelpDialog" preference is
            // true.
            if (!PlayListDialogState.playListStateStore.getBoolean("dontShowPlaylistDownloadHelpDialog", false)) {
                DialogFactory.createDontShowAgainDialogFromResIds(a,
                        R.string.playListDownloadHelpDialogTitle,
                        R.string.playListDownloadHelpDialogSummary, true,
                        R.string.okButton,
                        -1,
                        new DownloadSettingsClickListener(0),
                        new DownloadSettingsClickListener(0),
                        new RequestDispatcher(8)
                ).show();
            }
        }

        BrowserUtils.showMobileDataUsageDialog(a);
        BrowserUtils.requestNotificationPermission(a);
    }

    /**
     * Joins downloaded inputs into the file at path s. d chooses moving over copying for a single
     * input and is also passed to MergeTask. The listener l and the signal cb are used only on the
     * merge path.
     */
    public static void muxSegments(List<MuxerInput> videoSegments, List<MuxerInput> audioSegments, String s,
                                   boolean d, VideoAudioMuxer$MuxerListener l, CancellationSignal cb) {
        // The analytics parameter is logged before the empty check below, and only when there is
        // something to process. Video present counts as muxing, audio alone as extraction.
        if (videoSegments.size() > 0 || audioSegments.size() > 0) {
            if (videoSegments.size() > 0) {
                Analytics.logParam("used_muxer_impl", "fast");
            } else {
                Analytics.logParam("audio_extract_impl", "fast");
            }
        }

        if (videoSegments.isEmpty() && audioSegments.isEmpty()) {
            return;
        }

        // True when exactly one input exists across both lists, for example one video and no
        // audio. One video plus one audio gives 2 and takes the merge path.
        boolean emptySegments = videoSegments.size() + audioSegments.size() == 1;
        if (emptySegments) { // a single segment is moved or copied to the destination
            MuxerInput item = videoSegments.size() > 0
                    ? videoSegments.get(0) : audioSegments.get(0);
            if (d) {
                new MoveTask(item.toFile(), new File(s), true,
                        new StorageHelper(BrowserUtils.application)).moveFile();
            } else {
                Application application = BrowserUtils.application;
                StorageHelper storageHelper = new StorageHelper(application);
                new CopyTask(item.toFile(), new File(s), true,
                        new RemoteConfig(28),
                        storageHelper).copy();
            }
        } else { // merge the segments into a new file
            // When both lists are non-empty only the video inputs are merged, and the audio list
            // is left out of the output.
            List<MuxerInput> items = videoSegments.size() > 0 ? videoSegments : audioSegments;
            List<File> files = new ArrayList<>(items.size());
            for (MuxerInput item : items) {
                files.add(item.toFile());
            }

            File destination = new File(s);
            // The progress counters start at 0 of items.size() steps, so merging 4 inputs gives
            // totalSteps = 4, and the listener l is attached to the task.
            ProgressiveTask progressTask = new ProgressiveTask(28);
            progressTask.currentStep = 0;
            progressTask.totalSteps = items.size();
            progressTask.listener = l;
            new MergeTask(
                    files,
                    destination,
                    d,
                    progressTask,
                    cb,
                    new MergeOptions(29)
            ).merge();
        }
    }

    public static void logMessage(String id) {
        StreamResolver.buildUrl(id);
    }

    /**
     * Does nothing for a null or empty list. Each progress entry becomes one TaskSummary in the
     * M3U8 store, keyed by the download's id.
     */
    public static void saveDownloadItems(DownloadTask d, ArrayList<TaskProgress> i) {
        if (i != null && !i.isEmpty()) {
            final M3u8PlaylistStore s = ServiceLocator.getM3u8PlaylistStore();
            for (TaskProgress item : i) {
                s.add(new TaskSummary(
                        d.id,
                        item.index,
                        item.title,
                        item.count,
                        item.errorCode,
                        item.state,
                        item.progress,
                        item.message
                ));
            }
        }
    }

    /**
     * segments must not be null, because it is iterated without a check. Each entry is copied
     * field by field into a new TaskSummary that carries download.id.
     */
    public static void saveSegments(DownloadTask download, ArrayList<TaskSummary> segments) {
        final M3u8PlaylistStore bookmarks = ServiceLocator.getM3u8PlaylistStore();
        for (final TaskSummary item : segments) {
            bookmarks.add(new TaskSummary(
                    download.id,
                    item.type,
                    item.url,
                    item.width,
                    item.height,
                    item.duration,
                    item.quality,
                    item.title
            ));
        }
    }

    /**
     * Writes a playlist named SegmentFiles.m3u8PlaylistName into directory s. With both video and
     * audio inputs, it writes a media playlist for each under video_segments and audio_segments,
     * then a master playlist that links them. With one kind only, that kind's playlist is written
     * straight to the master path. In every case it ends by trying to make a thumbnail.
     */
    public static void writeM3u8Playlist(ArrayList<MuxerInput> videoSegments,
                                         ArrayList<MuxerInput> audioSegments, String s,
                                         TaskCallback callback)
            throws CodedException, IOException, PlaylistParserException, PlaylistWriterException, M3u8FormatException, M3u8PlaylistException {
        Handler mainHandler = MainThread.handler;
        final String m3u8Playlist = new File(s, SegmentFiles.m3u8PlaylistName)
                .getAbsolutePath();

        if (videoSegments.size() > 0 && audioSegments.size() > 0) {
            final String videoPlaylist = new File(
                    new File(s, "video_segments"),
                    SegmentFiles.videoPlaylistName
            ).getAbsolutePath();
            final String audioPlaylist = new File(
                    new File(s, "audio_segments"),
                    SegmentFiles.audioPlaylistName
            ).getAbsolutePath();

            PlaylistWriter w = new PlaylistWriter(4);
            w.entries = videoSegments;
            w.writePlaylist(videoPlaylist);

            w = new PlaylistWriter(4);
            w.entries = audioSegments;
            w.writePlaylist(audioPlaylist);

            // The two selectors pick the video and audio track summaries from the callback. Their
            // url field supplies the codec string, duration the frame rate and quality the
            // bandwidth.
            final TaskSummary vCodecInfo = callback.select(new TrackSelector(8));
            final TaskSummary aCodecInfo = callback.select(new TrackSelector(9));

            final String videoCodec = vCodecInfo.url;
            final int videoWidth = vCodecInfo.width;
            final int videoHeight = vCodecInfo.height;
            final int videoFrameRate = vCodecInfo.duration;
            final int videoBitrate = vCodecInfo.quality;
            final String audioCodec = aCodecInfo.url;
            final int audioBitrate = aCodecInfo.quality;

            if (StringUtils.isEmpty(videoPlaylist)) {
                throw new RuntimeException("Missing video path");
            }
            if (StringUtils.isEmpty(audioPlaylist)) {
                throw new RuntimeException("Missing audio path");
            }
            if (StringUtils.isEmpty(videoCodec)) {
                throw new RuntimeException("Missing video codec");
            }
            if (StringUtils.isEmpty(audioCodec)) {
                throw new RuntimeException("Missing audio codec");
            }
            // The call fails only when both bandwidths are missing. One positive value is enough,
            // because the variant takes the larger of the two.
            if (videoBitrate <= 0 && audioBitrate <= 0) {
                throw new RuntimeException("Missing bandwidth info");
            }

            final MediaType mediaType = MediaType.AUDIO;

            final File audioPlaylistFile = new File(audioPlaylist);
            final File outputPath = new File(FilePaths.getParent(m3u8Playlist));
            // The rendition URI is relative to the master playlist's folder when relativePath
            // yields one. Otherwise the absolute audio playlist path is used.
            final String audioMediaUri =
                    FilePaths.relativePath(audioPlaylistFile, outputPath);

            final Rendition audioMedia = new Rendition(mediaType,
                    audioMediaUri != null ? audioMediaUri : audioPlaylist,
                    "audio",
                    null, null,
                    "audio",
                    false, false, false, null, null
            );

            // Both codec lists are split on commas and merged into a set, so repeats drop out:
            // "avc1.4d401f,mp4a.40.2" plus "mp4a.40.2" gives two codecs. The set's order is not
            // fixed, so the order in the output can vary.
            final Set<String> codecs = new HashSet<>();
            codecs.addAll(Arrays.asList(splitCommaList(videoCodec)));
            codecs.addAll(Arrays.asList(splitCommaList(audioCodec)));

            // For example, video 2000000 and audio 128000 give a variant bandwidth of 2000000.
            final int calculatedBitrate = Math.max(videoBitrate, audioBitrate);
            // The resolution is written only when both dimensions are positive, and a frame rate
            // of 0 or less becomes NaN. For example, 1280x0 gives no resolution.
            final Resolution resolution = videoWidth > 0 && videoHeight > 0
                    ? new Resolution(videoWidth, videoHeight) : null;
            final float frameRate = videoFrameRate > 0 ? videoFrameRate : Float.NaN;

            final StreamInfo streamInfo = new StreamInfo(
                    calculatedBitrate,
                    -1,
                    new ArrayList<>(codecs),
                    resolution,
                    frameRate,
                    "audio",
                    null, null, null
            );

            final File videoPlaylistFile = new File(videoPlaylist);
            final File videoParent = new File(FilePaths.getParent(m3u8Playlist));
            final String videoMediaUri = FilePaths.relativePath(videoPlaylistFile, videoParent);
            final Variant variant = new Variant(
                    videoMediaUri != null ? videoMediaUri : videoPlaylist,
                    streamInfo
            );

            // The rendition and variant lists are filled through ListHelper.addAndWrap from the
            // single audio rendition and the single variant. The iframe variants and session data
            // keep whatever the builder holds.
            final PlaylistBuilder builder = new PlaylistBuilder(2);
            final ArrayList renditionList = new ArrayList<>(1);
            builder.renditions = ListHelper.addAndWrap(audioMedia, renditionList, audioMedia, renditionList);
            final ArrayList variantList = new ArrayList<>(1);
            final List variants = (List) (builder.variants =
                    ListHelper.addAndWrap(variant, variantList, variant, variantList));

            final MasterPlaylist configuration = new MasterPlaylist(
                    variants,
                    (List) builder.iframeVariants,
                    (List) builder.renditions,
                    (List) builder.sessionData);

            final MasterPlaylistFile playlist = new MasterPlaylistFile(configuration, null, true, 6);
            final FileOutputStream o = new FileOutputStream(m3u8Playlist);

            new PlaylistOutputWriter(o, 0)
                    .write(playlist);
        } else {
            // In this branch at most one list is non-empty, so only one of the two writes below
            // runs, and it targets the master playlist path itself.
            if (videoSegments.size() > 0) {
                PlaylistWriter w = new PlaylistWriter(4);
                w.entries = videoSegments;
                w.writePlaylist(m3u8Playlist);
            }

            if (audioSegments.size() > 0) {
                PlaylistWriter w = new PlaylistWriter(4);
                w.entries = audioSegments;
                w.writePlaylist(m3u8Playlist);
            }
        }

        // Called after every branch, so a thumbnail is attempted even for audio-only folders;
        // createThumbnail then returns at once.
        createThumbnail(s, videoSegments);
    }

    /**
     * Saves thumbnail.png into s from the video inputs. It does nothing when the list is empty, or
     * when it holds only a single init segment.
     */
    public static void createThumbnail(String s, ArrayList<MuxerInput> videoSegments) throws IOException {
        if (videoSegments.size() > 0) {
            final String thumbnailDest = new File(s,
                    "thumbnail.png").getAbsolutePath();

            if (!videoSegments.isEmpty()) {
                if (!videoSegments.get(0).isInit) {
                    // Without an init segment the second input is used when it exists. With five
                    // inputs the frame comes from index 1; with one input it comes from index 0.
                    int thumbnailSegment = videoSegments.size() >= 2 ? 1 : 0;
                    final String firstSegment = videoSegments.get(thumbnailSegment).path;
                    MediaHelper.saveBitmapAsPng(firstSegment, thumbnailDest);
                } else if (videoSegments.size() >= 2) {
                    // the first segment cannot be decoded alone, so it is joined with a later one
                    final MuxerInput s2 = videoSegments.get(0);

                    // The init segment is joined with the input at index 2 when there are at least
                    // three, otherwise with index 1. With two inputs the pair is 0 and 1; with
                    // four it is 0 and 2.
                    final int offset = 2;
                    final MuxerInput s3 = videoSegments.size() >= offset + 1
                            ? videoSegments.get(offset) : videoSegments.get(1);

                    // The joined data goes to a temporary file in the app cache directory, named
                    // from the chosen segment's base name.
                    File mergedSegment = null;
                    try {
                        final List<File> files = Arrays.asList(
                                new File(s2.path),
                                new File(s3.path));
                        mergedSegment = File.createTempFile(
                                FilePaths.getBaseName(s3.path), null,
                                BrowserUtils.application.getCacheDir());

                        MergeTask task = new MergeTask(files, mergedSegment);
                        task.merge();

                        MediaHelper.saveBitmapAsPng(mergedSegment.getAbsolutePath(), thumbnailDest);
                    } finally {
                        if (mergedSegment != null) {
                            mergedSegment.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes an MPD named SegmentFiles.mpdPlaylistName into dest. It uses the stored manifest's
     * profiles and minBufferTime, plus codec details from the callback for each media kind that
     * has inputs, and finishes with a thumbnail.
     */
    public static void writeMpdPlaylist(ArrayList<MuxerInput> videoInfo, ArrayList<MuxerInput> audioInfo,
                                        String dest, TaskCallback mpdManifestData) throws CodedException, IOException {
        Handler mainHandler = MainThread.handler;
        BaseDownloadTask downloadTask = mpdManifestData.a;
        MpegDashManifestStore manifestStore = ServiceLocator.getMpegDashManifestStore();
        long downloadId = downloadTask.getId();
        MpegDashManifestInfo task;
        // The manifest lookup runs while holding DatabaseLock.LOCK, and only the first stored
        // entry for this download id is used.
        synchronized (DatabaseLock.LOCK) {
            ArrayList manifests = manifestStore.store.filterByKey(downloadId);
            if (manifests.size() > 0) {
                task = (MpegDashManifestInfo) manifests.get(0);
            } else {
                task = null;
            }
        }
        // With no stored manifest for the download, nothing is written and CodedException 2012 is
        // thrown.
        if (task == null) {
            throw new CodedException(2012);
        }

        final MpdWriter m = new MpdWriter();
        m.profiles = task.profiles;
        m.minBufferTime = task.minBufferTime;

        // A track is selected from the callback only for a kind that has inputs. An empty video or
        // audio list leaves that kind's MpdWriter fields unset.
        if (videoInfo.size() > 0) {
            final TaskRef vCodecInfo = mpdManifestData.O(new TrackSelector(6));

            m.groups = videoInfo;
            m.videoMimeType = vCodecInfo.item.codec;
            m.videoCodecs = vCodecInfo.item.mimeType;
            m.videoWidth = vCodecInfo.item.width;
            m.videoHeight = vCodecInfo.item.height;
            m.videoFrameRate = vCodecInfo.item.channels;
            m.videoBandwidth = vCodecInfo.item.bitrate;
        }

        if (audioInfo.size() > 0) {
            final TaskRef aCodecInfo = mpdManifestData.O(new TrackSelector(7));

            m.segmentGroups = audioInfo;
            m.audioMimeType = aCodecInfo.item.codec;
            m.audioCodecs = aCodecInfo.item.mimeType;
            m.audioSamplingRate = aCodecInfo.item.sampleRate;
            m.audioBandwidth = aCodecInfo.item.bitrate;
        }

        final String playlist = new File(dest, SegmentFiles.mpdPlaylistName).getAbsolutePath();

        // All checks run before the file is opened, so a missing codec, mime type or bandwidth
        // throws without creating the MPD.
        final List videoGroups = m.groups;
        if (videoGroups != null && videoGroups.size() > 0) {
            if (StringUtils.isEmpty(m.videoCodecs)) {
                throw new RuntimeException("Missing video codec");
            }
            if (StringUtils.isEmpty(m.videoMimeType)) {
                throw new RuntimeException("Missing video mimeType");
            }
            if (m.videoBandwidth <= 0) {
                throw new RuntimeException("Missing video bandwidth");
            }
        }
        final List audioGroups = m.segmentGroups;
        if (audioGroups != null && audioGroups.size() > 0) {
            if (StringUtils.isEmpty(m.audioCodecs)) {
                throw new RuntimeException("Missing audio codec");
            }
            if (StringUtils.isEmpty(m.audioMimeType)) {
                throw new RuntimeException("Missing audio mimeType");
            }
            if (m.audioBandwidth <= 0) {
                throw new RuntimeException("Missing audio bandwidth");
            }
        }

        // try-with-resources closes the writer even when a line fails to write. The thumbnail step
        // below is then skipped, because the exception propagates.
        try (Writer writer = new Writer(playlist)) {
            // pairSegments groups video and audio inputs into periods. Each period is written with
            // its index as id and its own duration.
            final ArrayList periods = MpdWriter.pairSegments(m.groups, m.segmentGroups);
            writer.writeLine("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            writer.writeLine(m.buildMpdHeader(periods));
            for (int i = 0; i < periods.size(); i++) {
                final Index period = (Index) periods.get(i);
                final List periodVideo = period.first;
                // A period's duration comes from its video inputs when there are any, otherwise
                // from its audio inputs, otherwise 0.
                long durationUs;
                if (periodVideo != null && periodVideo.size() > 0) {
                    durationUs = MpdWriter.sumDuration(period.first);
                } else {
                    final List periodAudio = period.second;
                    durationUs = periodAudio != null && periodAudio.size() > 0
                            ? MpdWriter.sumDuration(period.second) : 0L;
                }
                // Microseconds are turned into an ISO 8601 duration in seconds: 12500000 µs gives
                // 12500000 / 1000000 = 12.5, so "PT12.5S"; 0 gives "PT0.0S".
                final String duration = String.format("PT%sS",
                        Double.valueOf((double) durationUs / TimeUnit.SECONDS.toMicros(1L)));
                writer.writeLine(String.format("<Period id=\"%s\" duration=\"%s\">",
                        Integer.valueOf(i), duration));
                m.writeAdaptationSets(writer, period);
                writer.writeLine("</Period>");
            }
            writer.writeLine("</MPD>");
        }

        createThumbnail(dest, videoInfo);
    }

    /**
     * Builds a database row from the key: numbers are stored as Long, flags as Boolean, and the
     * request column holds the bytes from key.source.toBytes(). key.paused is stored as
     * resumeAllowed and key.hidden as isDownloadFinished.
     */
    public static ContentValues toContentValues(TaskKey key) {
        ContentValues values = new ContentValues();
        values.put("id", Long.valueOf(key.id));
        values.put("fileId", Long.valueOf(key.parentId));
        values.put("request", key.source.toBytes());
        values.put("path", key.name);
        values.put("downloaded", Long.valueOf(key.offset));
        values.put("size", Long.valueOf(key.length));
        values.put("resumeAllowed", Boolean.valueOf(key.paused));
        values.put("isDownloadFinished", Boolean.valueOf(key.hidden));
        return values;
    }

    /**
     * Parses the playlist text with a parser built on the extractor, then keeps, in parse order,
     * the URL of each segment that access accepts. It returns an empty list when nothing parses or
     * nothing is accepted.
     */
    public static ArrayList<String> selectMatchingItems(String content, MediaPlaylist playlistInfo, int mode,
                                                        SiteExtractor extractor, DatabaseAccess access) {
        PlaylistParser parser = new PlaylistParser(extractor);
        final List<Segment> itemsRaw = parser.parseMedia(content, playlistInfo, mode);
        final ArrayList<String> items = new ArrayList<>(itemsRaw.size());
        for (Segment segment : itemsRaw) {
            if (access.accepts(segment)) {
                items.add(segment.url);
            }
        }
        return items;
    }

    /**
     * Reads the first install time of this app's own package. If the package is not found, the
     * error is logged and 0 is returned.
     */
    public static long getFirstInstallTime() {
        try {
            return BrowserUtils.application.getPackageManager()
                    .getPackageInfo(BrowserUtils.application.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.buildUrl("l1");
            return 0L;
        }
    }

    /**
     * mime must not be null, since the lookup calls equals on it. The known extension is checked
     * first, then the "audio/" prefix: "audio/x-unknown" passes by its prefix even when no
     * extension maps.
     */
    public static boolean isAudioMimeType(String mime) {
        final String ext = getExtensionForMimeType(mime);
        if (ext != null && FileTypes.isType(ext, FileType.AUDIO)) {
            return true;
        }
        return mime.startsWith("audio/");
    }

    /**
     * Works like isAudioMimeType, with the video file type and the "video/" prefix.
     */
    public static boolean isVideoMimeType(String mime) {
        final String ext = getExtensionForMimeType(mime);
        if (ext != null && FileTypes.isType(ext, FileType.VIDEO)) {
            return true;
        }
        return mime.startsWith("video/");
    }

    /**
     * Matching is exact and case sensitive. The listed types are checked before the platform
     * MimeTypeMap, which can return null for unknown types.
     */
    public static String getExtensionForMimeType(String mimeType) {
        if (mimeType.equals("application/x-mpegURL")) return "m3u8";
        if (mimeType.equals("application/vnd.apple.mpegurl")) return "m3u8";
        if (mimeType.equals("application/dash+xml")) return "mpd";
        if (mimeType.equals("audio/mp4")) return "m4a";
        if (mimeType.equals("audio/webm")) return "weba";
        if (mimeType.equals("audio/vorbis")) return "weba";
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
    }

    /**
     * Asks the platform map first and falls back only when it returns null.
     */
    public static String getMimeType(String ext) {
        final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeType = mimeTypeMap.getMimeTypeFromExtension(ext);
        if (mimeType == null) {
            // fall back to a generic mime type for the file category
            int ordinal = FileTypes.fromExtension(ext).ordinal();
            mimeType = "application/*";
            switch (ordinal) {
                case 0:
                case 4:
                case 5:
                    break;
                case 1:
                    mimeType = "image/*";
                    break;
                case 2:
                    mimeType = "audio/*";
                    break;
                case 3:
                    mimeType = "video/*";
                    break;
                case 6:
                    mimeType = "application/x-bittorrent";
                    break;
                default:
                    mimeType = null;
                    break;
            }
        }
        return mimeType;
    }


    /**
     * Creates the reader on the first call only, over the private
     * "downloadProblemDialogStateSettings" preferences; later calls keep the same reader.
     */
    public static void initProblemDialogState() {
        if (downloadProblemState == null) {
            downloadProblemState = new PrefsReader(MyApplication.getInstance()
                    .getSharedPreferences("downloadProblemDialogStateSettings",
                            Context.MODE_PRIVATE));
        }
    }

    /**
     * Runs once: it wires StringUtils with its context provider, stream resolver and site
     * extractor. When remote config enables miner blocking, it starts a FilterUpdateTask on
     * StringUtils' executor.
     */
    public static void initializeApp() {
        if (initialized) {
            return;
        }

        StringUtils.contextProvider = AppContextProvider.instance;
        StringUtils.streamResolver = new StreamResolver(25);
        StringUtils.siteExtractor = new SiteExtractor(25);
        if (((RemoteConfig) new ConfigStore().config).isMinerBlockEnabled()) {
            StreamResolver.buildUrl("a");
            new FilterUpdateTask(0, 0)
                    .executeOnExecutor(StringUtils.executor(), new Void[0]);
        }
        initialized = true;
    }

    /**
     * Scans every representation of every adaptation set in every period, and returns true at the
     * first one marked as protected. It returns false when there is none, including when there are
     * no periods.
     */
    public static boolean hasEncryption(FilterConfig filter) {
        for (int i = 0; i < filter.periods.size(); i++) {
            for (AdaptationSet adaptationSet : (List<AdaptationSet>) filter.getPeriod(i).adaptationSets) {
                for (Representation representation : (Iterable<Representation>) adaptationSet.representations) {
                    if (representation.protectedContent) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void logAdClick(String adName, String targetName) {
        logAdEvent("my_ad_click", adName, targetName);
    }

    /**
     * Logs nothing while the event tracker is disabled. The target name is added only when it is
     * non-empty, so a null or empty target leaves that key out.
     */
    public static void logAdEvent(String event, String adName, String targetName) {
        if (Analytics.eventTracker.isEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("ad_name", adName);
            if (StringUtils.isNotEmpty(targetName)) {
                bundle.putString("ad_target_name", targetName);
            }
            Analytics.logEvent(bundle, event);
        }
    }

    public static void logAdImpression(String adName, String targetName) {
        logAdEvent("my_ad_impression", adName, targetName);
    }

    /**
     * M3U8 playlists take precedence over DASH manifests. Two or more count as multi, one as
     * single, and neither gives "single_file": an empty M3U8 list with three manifests logs
     * "mpeg_dash_multi_playlist".
     */
    public static void logDownloadType(DownloadTask task, ArrayList m3u8Playlists, ArrayList dashManifests) {
        if (m3u8Playlists != null && m3u8Playlists.size() > 0) {
            if (m3u8Playlists.size() >= 2) {
                boolean dynamic = task.dynamic;
                AnalyticsHelper.logDownloadFile("m3u8_multi_playlist", task.source.url, dynamic);
            } else {
                boolean dynamic = task.dynamic;
                AnalyticsHelper.logDownloadFile("m3u8_single_playlist", task.source.url, dynamic);
            }
        } else if (dashManifests != null && dashManifests.size() > 0) {
            if (dashManifests.size() >= 2) {
                boolean dynamic = task.dynamic;
                AnalyticsHelper.logDownloadFile("mpeg_dash_multi_playlist", task.source.url, dynamic);
            } else {
                boolean dynamic = task.dynamic;
                AnalyticsHelper.logDownloadFile("mpeg_dash_single_playlist", task.source.url, dynamic);
            }
        } else {
            boolean dynamic = task.dynamic;
            AnalyticsHelper.logDownloadFile("single_file", task.source.url, dynamic);
        }
    }

    /**
     * The event is sent only when location is non-empty and the tracker is enabled; its type is
     * "dynamic" or "static" from the task.
     */
    public static void logDownloadStartLocation(String location, DownloadTask task) {
        if (StringUtils.isNotEmpty(location)) {
            boolean dynamic = task.dynamic;
            if (Analytics.eventTracker.isEnabled()) {
                Bundle bundle = new Bundle();
                bundle.putString("name", location);
                bundle.putString("type", dynamic ? "dynamic" : "static");
                Analytics.logEvent(bundle, "download_start_location");
            }
        } else {
            // An empty or null location sends no event and only passes "l1" to
            // StreamResolver.buildUrl.
            StreamResolver.buildUrl("l1");
        }
    }

    /**
     * Uses only the first file from cache.d() for which relativePath against src is non-null.
     * Nothing happens when no file matches.
     */
    public static void moveCacheEntry(h_2 cache, File src, File dest) {
        File cachedFile = null;
        for (File file : (Set<File>) cache.d()) {
            if (FilePaths.relativePath(file, src) != null) {
                cachedFile = file;
                break;
            }
        }
        if (cachedFile != null) {
            // The lookup with cache.c and the call to cache.e hold the cache's monitor together. A
            // null result from cache.c leaves the cache unchanged.
            synchronized (cache) {
                final Object mce = cache.c(cachedFile);
                if (mce != null) {
                    cache.e(dest, mce);
                }
            }
        }
    }

    /**
     * Handles every source and target pair from collectMoveEntries. Each pair takes the cache
     * monitor on its own, and when cache.c returns non-null, cache.f runs on the old file before
     * cache.e gets the new target.
     */
    public static void moveCacheEntries(h_2 cache, File src, File dest) {
        final HashSet<LocaleParts> fileToFile = collectMoveEntries(cache, src, dest);

        for (final LocaleParts entry : fileToFile) {
            final File file = (File) entry.first;
            final File dstFile = (File) entry.second;
            synchronized (cache) {
                final Object mce = cache.c(file);
                if (mce != null) {
                    cache.f(file);
                    cache.e(dstFile, mce);
                }
            }
        }
    }

    /**
     * Pairs src with dest when cache.b(src) holds, and pairs each file under src with the same
     * relative path under dest: if relativePath yields "b/c.ts", the target is dest/b/c.ts.
     */
    public static HashSet<LocaleParts> collectMoveEntries(h_2 cache, File src, File dest) {
        final int defaultCapacity;
        // The size of cache.a is read under the cache monitor, and is used only to size the set;
        // the +1 leaves room for src itself.
        synchronized (cache) {
            defaultCapacity = cache.a.size() + 1;
        }
        final HashSet<LocaleParts> tmp = new HashSet<>(defaultCapacity);

        if (cache.b(src)) {
            tmp.add(new LocaleParts(src, dest));
        }

        for (File file : (Set<File>) cache.d()) {
            String relativePath = FilePaths.relativePath(file, src);
            if (relativePath != null) {
                final File dstFile = new File(dest, relativePath);
                tmp.add(new LocaleParts(file, dstFile));
            }
        }
        return tmp;
    }

    /**
     * For each path to delete, collects that path and every cached file under it, then calls
     * cache.f on each. The files are gathered first and cache.f runs only after the scan of
     * cache.d() is complete.
     */
    public static void evictCacheFiles(h_2 cache, ArrayList<File> toDelete) {
        for (File src : toDelete) {
            final HashSet<File> relativeFiles;
            final int defaultCapacity;
            synchronized (cache) {
                defaultCapacity = cache.a.size() + 1;
            }

            relativeFiles = new HashSet<>(defaultCapacity);

            if (cache.b(src)) {
                relativeFiles.add(src);
            }

            for (File file : (Set<File>) cache.d()) {
                if (FilePaths.relativePath(file, src) != null) {
                    relativeFiles.add(file);
                }
            }
            for (File file : relativeFiles) {
                cache.f(file);
            }
        }
    }
}
