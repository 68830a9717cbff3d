/*
 * Downloads one task either as a single resource or as many media segments. For a single resource,
 * execute opens the request and validateResponse starts one plain or several ranged worker
 * threads. For segments, requests built from a DASH manifest or from playlists are saved under
 * video_segments and audio_segments inside the task directory, then muxed into one file or written
 * out as a playlist. Worker threads are tracked in workers; joinWorkers waits for them, isStopped
 * and getStopResult read their errors, and checkCompletion turns that into success or failure.
 * initProgress clears workers, so only threads started after the latest call are tracked.
 */
package app.download5;

import android.content.ContentValues;
import android.os.SystemClock;

import app.bitmask.BitmaskPair;
import callbacks.TaskCallback;
import app.model3.DownloadContext;
import app.model3.MediaSegment;
import app.model3.Metadata;
import app.model3.ParseException;
import app.model3.Track;
import download.ConnectionSource;
import download.DownloadBatchTask;
import download.ProgressNotifier;
import download.RangedDownloadTask;
import download.SimpleDownloadTask;
import app.errors.CodedException;
import app.extractor.DatabaseAccess;
import app.extractor.Segment;
import app.extractor.SiteExtractor;
import download.DownloadThread;
import filetransfer.FileDeleter;
import filetransfer.MoveTask;
import flags.BitFlags;
import hosts.KnownHosts;
import net.jalvovia.ContentRange;
import net.jalvovia.FetchResponse;
import net.jalvovia.HttpRequest;
import net.jalvovia.RequestKey;
import app.intercept.DefaultUrlFilter;
import locks.LockRegistry;
import app.logging.BrowserUtils;
import c2.FilterConfig;
import app.model3.Metadata;
import app.model.DownloadPart;
import app.model.MpegDashManifestInfo;
import app.model.TaskKey;
import app.model.TaskRef;
import app.model.TaskSummary;
import media.MuxerInput;
import app.database.ops.InsertOperation;
import m3u8.M3u8PlaylistException;
import app.media.files.FilePaths;
import playlist.MediaPlaylist;
import progress.ProgressCallback;
import app.listeners.ListCallback;
import app.db.queue.DbWriteThread;
import app.resolve.ResolveRequest;
import app.download6.SegmentFiles;
import app.browser5.DownloadPartStore;
import app.browser5.MpegDashManifestStore;
import app.browser5.RequestDispatcher;
import app.browser5.ServiceLocator;
import storage.StorageStats;
import app.stream.StreamResolver;
import app.tasks.TaskHandler;
import text.StringUtils;
import app.service.ThrottleLimiter;
import app.download.util.DownloadUtils;
import tracking.SizeTracker;
import app.urls.UrlPatterns;
import pair.LocaleParts;


import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

public final class SegmentDownloadTask extends BaseDownloadTask
{
    /**
     * limitFor gives the allowed parallel connections for a request. It sizes the batch pool and
     * the number of ranged parts, and a value of 1 or less skips the range probe.
     */
    public ThrottleLimiter connectionCountSource;
    /**
     * Threads of the current phase; it must be non-null before any start method runs, because they
     * add to it.
     */
    public ArrayList<DownloadThread> workers;

    public static final int MAX_PARALLEL_UNUSED = 0;

    /**
     * Entry point for DASH downloads. It relocates the target, marks the directory, records the
     * manifest info once per task, turns the manifest into one request per unique segment URL,
     * downloads them with a batch thread, then muxes or writes an MPD. Any failure along the way
     * goes to handleError.
     */
    public static void buildAndStoreSegments(SegmentDownloadTask task, DownloadContext ctx, ArrayList<TaskRef> taskRefs) throws ParseException {
        task.copyToExternalStorage();
        task.createNoMediaFile();

        MpegDashManifestStore manifestUtils = ServiceLocator.getMpegDashManifestStore();
        long taskId = task.getTaskId();
        long minBufferTime = ctx.manifest.minBufferTime;
        String profiles = ctx.stream.profiles;
        MpegDashManifestInfo info = new MpegDashManifestInfo(taskId, minBufferTime, profiles);
        // The containsKey test and the add run under one shared lock, so two callers cannot both
        // miss the entry and both enqueue the same insert.
        synchronized (LockRegistry.lock) {
            if (!manifestUtils.cache.entries.containsKey(info)) {
                manifestUtils.cache.add(info);
                DbWriteThread writer = manifestUtils.writer;
                ContentValues values = new ContentValues();
                values.put("id", Long.valueOf(info.id));
                values.put("minBufferTime", Long.valueOf(info.minBufferTime));
                values.put("profiles", info.profiles);
                writer.enqueue(new InsertOperation("download_mpeg_dash_manifest_info", values));
            }
        }

        FilterConfig manifest = ctx.manifest;
        ArrayList items = new ArrayList<>(taskRefs.size());
        for (TaskRef taskRef : taskRefs)
            items.add(taskRef.item);
        ArrayList<Metadata> metadataList = FilterConfig.buildSegments(manifest, items);

        ArrayList<TaskKey> taskKeys = new ArrayList<>(metadataList.size());
        HashSet<String> seenUrls = new HashSet<>(metadataList.size());
        int videoIndex = 0;
        int audioIndex = 0;
        int count = 0;
        for (Metadata metadata : metadataList) {
            Track track = metadata.track;
            // Only video and audio tracks produce requests; other tracks are skipped.
            if (track.isVideo() || track.isAudio()) {
                for (MediaSegment seg : (List<MediaSegment>) metadata.tracks) {
                    // A URL already taken from any track is skipped without advancing any counter.
                    // For segments A, B, A only A and B get keys, numbered 0 and 1.
                    if (seenUrls.contains(seg.url))
                        continue;
                    String folder;
                    if (track.isVideo()) {
                        // The file name packs prefix, per-type index, init flag, discontinuity (-1
                        // here), offset, duration and title; parseSegmentName in selectPaths reads
                        // it back to build muxer inputs.
                        String name = SegmentFiles.buildSegmentName("video_seg_", videoIndex++, seg.isInit, -1, seg.offset, seg.durationUs,
                                metadata.getTitle());
                        folder = new File("video_segments", name).getPath();
                    } else {
                        String name = SegmentFiles.buildSegmentName("audio_seg_", audioIndex++, seg.isInit, -1, seg.offset, seg.durationUs,
                                metadata.getTitle());
                        folder = new File("audio_segments", name).getPath();
                    }
                    String fullPath = new File(task.getFilePath(), folder).getAbsolutePath();
                    long keyTaskId = task.getTaskId();
                    RequestKey key = new RequestKey(seg.url, task.getResponseInfo());
                    // count runs across video and audio together, so keys are numbered in download
                    // order regardless of type.
                    TaskKey taskKey = new TaskKey(keyTaskId, count++, key, fullPath);
                    taskKeys.add(taskKey);
                    seenUrls.add(seg.url);
                }
            } else {
                Objects.toString(track);
                StreamResolver.buildUrl("c");
            }
        }

        // Order matters: the batch thread must finish (join) before the files are muxed, and
        // checkCompletion then reads the workers' error state.
        try {
            task.startMultiFileThreads(taskKeys);
            task.joinWorkers();
            task.downloadWithFallback(taskKeys);
            task.checkCompletion();
        } catch (Exception e) {
            task.handleError(e);
        }
    }

    /**
     * Keeps, in their original order, the keys whose nameHash passes the dispatcher and turns each
     * name back into a muxer input. Callers use one dispatcher for the video list and another for
     * the audio list.
     */
    public static ArrayList<MuxerInput> selectPaths(ArrayList<TaskKey> taskKeys, RequestDispatcher filter) {
        ArrayList<MuxerInput> paths = new ArrayList<>(taskKeys.size());
        for (TaskKey key : taskKeys) {
            if (filter.test(key.nameHash))
                paths.add(SegmentFiles.parseSegmentName(key.name));
        }
        return paths;
    }

    /**
     * Collects the matching items of every summary's paired playlist into one set; the result is
     * true only when exactly one distinct item remains, so an empty summary list gives false.
     * playlists must have at least as many entries as taskSummaries.
     */
    public static boolean hasSingleCommonResult(ArrayList<MediaPlaylist> playlists, ArrayList<TaskSummary> taskSummaries) {
        HashSet<Object> commonItems = new HashSet<>();
        for (int i = 0; i < taskSummaries.size(); i++)
            commonItems.addAll(DownloadUtils.selectMatchingItems(
                    taskSummaries.get(i).title, playlists.get(i),
                    Integer.MAX_VALUE, new SiteExtractor(17), new DatabaseAccess(8)
            ));
        return commonItems.size() == 1;
    }

    /**
     * Sets state 1, resets the byte counters and timestamps under this object's monitor, and
     * stores the starting size. It also clears workers, so it must run before new threads are
     * added, never after.
     */
    public final void initProgress(long downloaded) {
        setState(1);
        synchronized (this) {
            downloadedBytes = downloaded;
            baseBytes = downloaded;
            lastUpdateTime = SystemClock.elapsedRealtime();
            lastSampleTime = SystemClock.elapsedRealtime();
            ServiceLocator.getDownloadStore().setPartSize(taskId, downloaded);
        }
        workers.clear();
    }

    /**
     * Builds the segment keys, then reuses the first key's request as the task's new source. It
     * deletes the task directory and fetches that request into a fresh output file through
     * execute. An empty key list makes get(0) throw.
     */
    public final void mergeAndFinish(ArrayList<MediaPlaylist> playlists, ArrayList<TaskSummary> taskSummaries) throws IOException {
        ArrayList<TaskKey> taskKeys = buildSegmentInfos(playlists, taskSummaries);
        RequestKey responseInfo = taskKeys.get(0).source;
        ArrayList<MuxerInput> videoPaths = selectPaths(taskKeys, new RequestDispatcher(11));
        ArrayList<MuxerInput> audioPaths = selectPaths(taskKeys, new RequestDispatcher(12));
        File outputFile = createTempOutputFile(videoPaths, audioPaths);
        new FileDeleter(getFilePath()).delete();
        outputFile.createNewFile();
        setResponseInfo(responseInfo);
        setFilePath(outputFile.getAbsolutePath());
        execute();
    }

    /**
     * True as soon as any worker reports an error; an empty workers list counts as not stopped.
     */
    public final boolean isStopped() {
        for (DownloadThread task : workers)
            if (task.hasError())
                return true;
        return false;
    }

    /**
     * Returns the result of the first worker with an error, or code 1000 with an empty detail when
     * none has one.
     */
    public final LocaleParts getStopResult() {
        for (DownloadThread task : workers)
            if (task.hasError())
                return task.hasError() ? task.getResult() : new LocaleParts(Integer.valueOf(1000), "");
        return new LocaleParts(Integer.valueOf(1000), "");
    }

    /**
     * Unwraps an ExecutionException to its cause and logs the error. It then interrupts and joins
     * every worker so none keeps writing, maps the error to a result code and fails the task
     * unless it is paused.
     */
    public final void handleError(Exception exception) {
        if ((exception instanceof ExecutionException) && (exception.getCause() instanceof Exception))
            exception = (Exception) exception.getCause();

        if (exception instanceof InterruptedException) {
            getTaskId();
            getFilePath();
            StreamResolver.buildUrl("c");
        } else {
            BrowserUtils.logThrowable(exception);
            if (StringUtils.isNotEmpty(exception.getMessage()))
                exception.getMessage();
            StreamResolver.buildUrl("c");
        }

        // If the join itself is interrupted, the remaining workers are not joined, but the failure
        // is still reported below.
        try {
            for (Thread thread : workers)
                thread.interrupt();
            joinWorkers();
        } catch (InterruptedException e) {
            "c".concat(" InterruptedException");
            StreamResolver.buildUrl("c");
        }

        if ((exception instanceof ExecutionException) && (exception.getCause() instanceof Exception))
            exception = (Exception) exception.getCause();

        LocaleParts errorResult;
        // Order is needed: MalformedURLException and SocketTimeoutException are IOException
        // subclasses, so they are tested before the general IOException branch. The mapping is
        // 2013, 2004, 1001, 2010 for parse errors and 1000 for anything else.
        if (exception instanceof CodedException) {
            CodedException ce = (CodedException) exception;
            errorResult = new LocaleParts(ce.code, ce.detail);
        } else if (exception instanceof MalformedURLException)
            errorResult = new LocaleParts(2013, "");
        else if (exception instanceof SocketTimeoutException)
            errorResult = new LocaleParts(2004, "");
        else if (exception instanceof IOException)
            errorResult = new LocaleParts(1001, "");
        else if (exception instanceof ParseException) {
            ParseException pe = (ParseException) exception;
            BitFlags.describe(pe.errorCode);
            errorResult = new LocaleParts(2010, "");
        } else
            errorResult = new LocaleParts(1000, "");

        failUnlessPaused(errorResult);
    }

    /**
     * The playlist counterpart of the DASH loop: summary i is resolved against playlist i. Types 0
     * and 2 become video, type 1 becomes audio, and other types add nothing. Segments marked
     * hasGap or with a URL already seen are skipped, and the discontinuity sequence is kept in the
     * name with offset 0.
     */
    public final ArrayList<TaskKey> buildSegmentInfos(ArrayList<MediaPlaylist> playlists, ArrayList<TaskSummary> taskSummaries) {
        ArrayList<TaskKey> taskKeys = new ArrayList<>(taskSummaries.size());
        HashSet<String> seenUrls = new HashSet<>(taskSummaries.size());
        int videoIndex = 0;
        int audioIndex = 0;
        int count = 0;
        for (int i = 0; i < taskSummaries.size(); i++) {
            TaskSummary summary = taskSummaries.get(i);
            int type = summary.type;
            if (type == 2 || type == 1 || type == 0) {
                ResolveRequest req = new ResolveRequest();
                List<Segment> segments = (List<Segment>) req.parseMedia(summary.title, playlists.get(i), Integer.MAX_VALUE);
                for (Segment seg : segments) {
                    if (seenUrls.contains(seg.url) || seg.hasGap)
                        continue;
                    int currentType = summary.type;
                    String subDir;
                    if (currentType == 2 || currentType == 0) {
                        String name = SegmentFiles.buildSegmentName("video_seg_", videoIndex++, seg.isInit, seg.discontinuitySequence, 0L, seg.durationUs, com.bumptech.glide.e_2.f(seg.url));
                        subDir = new File("video_segments", name).getPath();
                    } else {
                        String name = SegmentFiles.buildSegmentName("audio_seg_", audioIndex++, seg.isInit, seg.discontinuitySequence, 0L, seg.durationUs, com.bumptech.glide.e_2.f(seg.url));
                        subDir = new File("audio_segments", name).getPath();
                    }
                    String fullPath = new File(getFilePath(), subDir).getAbsolutePath();
                    long keyTaskId = getTaskId();
                    RequestKey key = new RequestKey(seg.url, getResponseInfo());
                    TaskKey taskKey = new TaskKey(keyTaskId, count++, key, fullPath);
                    taskKeys.add(taskKey);
                    seenUrls.add(seg.url);
                }
            } else
                StreamResolver.buildUrl("c");
        }
        return taskKeys;
    }

    /**
     * Stops early if a worker failed. It muxes directly when the inputs allow it, except for one
     * fixed host suffix; it also muxes when one track list is empty and the URL matches a fixed
     * host with a playlist.m3u8 or video.m3u8 path. Otherwise it writes an m3u8 playlist, and any
     * failure there gives code 2009.
     */
    public final void downloadSegments(ArrayList<TaskKey> taskKeys) {
        if (isStopped()) return;

        ArrayList<MuxerInput> videoPaths = selectPaths(taskKeys, new RequestDispatcher(9));
        ArrayList<MuxerInput> audioPaths = selectPaths(taskKeys, new RequestDispatcher(10));
        if (!BrowserUtils.getUrlHost(getResponseInfo().url).endsWith("pstatic.net") &&
                TaskHandler.canMuxDirectly(videoPaths, audioPaths, new BitmaskPair(1L, 1L))) {
            muxSegmentsToFile(videoPaths, audioPaths);
            return;
        }

        // This branch is reached only when the video or the audio list is empty.
        if (videoPaths.size() <= 0 || audioPaths.size() <= 0) {
            String url = getResponseInfo().url;
            List patterns = UrlPatterns.FACEBOOK_PREFIXES;
            if (url.contains("surrit.com/") && (url.contains("/playlist.m3u8") || url.contains("/video.m3u8"))) {
                muxSegmentsToFile(videoPaths, audioPaths);
                return;
            }
        }

        if (!isStopped()) {
            try {
                DownloadUtils.writeM3u8Playlist(videoPaths, audioPaths, getFilePath(), new TaskCallback(12, this));
            } catch (M3u8PlaylistException e) {
                BrowserUtils.logThrowable(e);
                Objects.toString(e.getMessage());
                StreamResolver.buildUrl("c");
                failWithCode(2009);
            } catch (Exception e) {
                BrowserUtils.logThrowable(e);
                e.getMessage();
                StreamResolver.buildUrl("c");
                failWithCode(2009);
            }
        }
    }

    /**
     * Muxes into a new uniquely named file and deletes the segment directory only after the mux
     * succeeds, then points the task at the output. On failure the directory is kept and code 2008
     * is set. The signal is cleared in finally either way.
     */
    public final void muxSegmentsToFile(ArrayList<MuxerInput> videoPaths, ArrayList<MuxerInput> audioPaths) {
        if (isStopped()) return;

        try {
            setStateAndCode(1, 4);
            progressListener = new android.os.CancellationSignal();
            File outputFile = createTempOutputFile(videoPaths, audioPaths);
            String outputPath = outputFile.getAbsolutePath();
            DownloadUtils.muxSegments(videoPaths, audioPaths, outputPath, true, new ProgressCallback(this), progressListener);
            new FileDeleter(getFilePath()).delete();
            setFilePath(outputPath);
        } catch (Exception e) {
            BrowserUtils.logThrowable(e);
            e.getMessage();
            StreamResolver.buildUrl("c");
            failWithCode(2008);
        } finally {
            progressListener = null;
        }
    }

    /**
     * Chooses among three outcomes: a direct mux (failure gives 2011), a track remux for the
     * configured remux host, or writing an MPD playlist (failure gives 2012).
     */
    public final void downloadWithFallback(ArrayList<TaskKey> taskKeys) {
        if (isStopped()) return;

        ArrayList<MuxerInput> videoPaths = selectPaths(taskKeys, new RequestDispatcher(13));
        ArrayList<MuxerInput> audioPaths = selectPaths(taskKeys, new RequestDispatcher(14));
        if (TaskHandler.canMuxDirectly(videoPaths, audioPaths, new BitmaskPair(1L, 1L))) {
            if (!isStopped()) {
                try {
                    setStateAndCode(1, 4);
                    progressListener = new android.os.CancellationSignal();
                    File outputFile = createTempOutputFile(videoPaths, audioPaths);
                    String outputPath = outputFile.getAbsolutePath();
                    DownloadUtils.muxSegments(videoPaths, audioPaths, outputPath, true, new ProgressCallback(this), progressListener);
                    new FileDeleter(getFilePath()).delete();
                    setFilePath(outputPath);
                } catch (Exception e) {
                    BrowserUtils.logThrowable(e);
                    e.getMessage();
                    StreamResolver.buildUrl("c");
                    failWithCode(2011);
                } finally {
                    progressListener = null;
                }
            }
        } else if (getResponseInfo().url.contains(KnownHosts.remuxHost)) {
            if (!isStopped()) {
                try {
                    setStateAndCode(1, 4);
                    progressListener = new android.os.CancellationSignal();
                    File outputFile = createTempOutputFile(videoPaths, audioPaths);
                    String outputPath = outputFile.getAbsolutePath();
                    String finalPath = new TaskHandler(
                            new ProgressCallback(this), 9, progressListener
                    ).muxTracks(videoPaths, audioPaths, outputPath, new BitmaskPair(15L, 1L));
                    new FileDeleter(getFilePath()).delete();
                    // The path returned by muxTracks is used, which need not equal outputPath.
                    setFilePath(finalPath);
                } catch (Exception e) {
                    BrowserUtils.logThrowable(e);
                    e.getMessage();
                    StreamResolver.buildUrl("c");
                    // After a failed remux the state code goes back to 0, and the MPD playlist is
                    // written as a fallback.
                    setStateAndCode(1, 0);
                    try {
                        TaskCallback fallbackListener = new TaskCallback(13, this);
                        DownloadUtils.writeMpdPlaylist(videoPaths, audioPaths, getFilePath(), fallbackListener);
                    } catch (Exception fallbackError) {
                        BrowserUtils.logThrowable(fallbackError);
                        fallbackError.getMessage();
                        StreamResolver.buildUrl("c");
                        failWithCode(2012);
                    }
                } finally {
                    progressListener = null;
                }
            }
        } else if (!isStopped()) {
            try {
                TaskCallback fallbackListener = new TaskCallback(13, this);
                DownloadUtils.writeMpdPlaylist(videoPaths, audioPaths, getFilePath(), fallbackListener);
            } catch (Exception e) {
                BrowserUtils.logThrowable(e);
                e.getMessage();
                StreamResolver.buildUrl("c");
                failWithCode(2012);
            }
        }
    }

    /**
     * Called when a worker was interrupted. If the original response is still connected, the
     * download is retried as one single-part thread and completed. Otherwise, or on any exception,
     * the given result is used to fail the task.
     */
    public final void finishOrFail(FetchResponse response, LocaleParts result) {
        try {
            if (response.isConnected()) {
                StreamResolver.buildUrl("c");
                startSinglePartThread(response);
                joinWorkers();
                checkCompletion();
                getState();
                getErrorCode();
                StreamResolver.buildUrl("c");
                return;
            }
        } catch (Exception e) {
            BrowserUtils.logThrowable(e);
            e.getMessage();
            StreamResolver.buildUrl("c");
        }
        failWithResult(result);
    }

    /**
     * Opens the task's request with identity encoding, so Content-Length counts the bytes actually
     * written, and lets validateResponse start the workers. It then waits for them and either
     * finishes, retries or fails. The response is always closed before discard runs.
     */
    public final void execute() {
        FetchResponse response = null;
        try {
            try {
                HttpRequest fetcher = new DefaultUrlFilter();
                RequestKey key = getResponseInfo();
                fetcher.setUrl(key.url);
                fetcher.headers = key.headers;
                fetcher.acceptEncoding = "identity";
                response = fetcher.executeAsync();
                response.awaitConnection();
                // The stored size of this task is passed on as the expected length;
                // startMultiPartThreads compares it with the new total to detect a changed remote
                // file.
                validateResponse(response, ServiceLocator.getDownloadStore().get(getTaskId()).size);
                joinWorkers();

                boolean interrupted = false;
                for (DownloadThread task : workers) {
                    if (task.interruptedFlag) {
                        interrupted = true;
                        break;
                    }
                }
                if (interrupted)
                    finishOrFail(response, getStopResult());
                else
                    checkCompletion();
            } catch (Exception e) {
                handleError(e);
            }
        } finally {
            if (response != null)
                response.close();
        }
        discard();
    }

    /**
     * Fails with the first worker error unless paused. Otherwise it marks the task done (state 3)
     * only while the state is still 1 and the bytes match the total or the length is unknown.
     */
    public final void checkCompletion() {
        if (isStopped())
            failUnlessPaused(getStopResult());
        else if (getState() == 1 && (getDownloadedBytes() == getTotalLength() || isLengthUnknown()))
            setState(3);
    }

    /**
     * Gives an extensionless file an extension taken from the MIME type, then relocates the
     * target. It downloads small or unsized 200 responses in one thread, rejects bad status codes
     * or a missing length, and probes for range support. It checks free space, records the total
     * and starts one plain or several ranged threads.
     */
    public final void validateResponse(FetchResponse response, long expectedLength) throws Exception {
        if (response.getResponseCode() == 200 &&
                !FilePaths.hasExtension(FilePaths.getFileName(getFilePath()))) {
            String contentType = response.getContentType();
            String ext = contentType != null ? DownloadUtils.getExtensionForMimeType(contentType) : null;
            if (ext != null) {
                String newPath = FilePaths.appendExtension(getFilePath(), ext);
                String uniquePath = FilePaths.createUniqueFile(
                        FilePaths.getParent(newPath), FilePaths.getFileName(newPath)
                ).getAbsolutePath();
                // The rename happens only when the unique path is not already present on disk;
                // otherwise the old path is kept.
                if (!new File(uniquePath).exists()) {
                    new MoveTask(new File(getFilePath()), new File(uniquePath)).moveFile();
                    setFilePath(uniquePath);
                }
            }
        }

        copyToExternalStorage();

        // Up to 1048576 bytes, or no length at all, is fetched by a single thread. Example: a 500
        // KB body takes this path, while a 2 MB body goes on to the range checks.
        if ((response.getResponseCode() == 200 && !response.hasContentLength()) ||
                (response.getResponseCode() == 200 && response.hasContentLength() &&
                        response.getContentLength() <= 1048576L)) {
            StreamResolver.buildUrl("c");
            startSinglePartThread(response);
            return;
        }

        // 404 maps to 2002, any other non-200 status is passed through as the code, and a 200
        // without a length gives 1004.
        if (response.getResponseCode() == 404)
            throw new CodedException("Remote file not found from url: " + getResponseInfo().url, 2002);

        if (response.getResponseCode() != 200)
            throw new CodedException("Bad status code received for url: " + getResponseInfo().url +
                    ", code: " + response.getResponseCode(), response.getResponseCode(), 0);

        if (!response.hasContentLength())
            throw new CodedException("Can't get ContentLength from url: " + getResponseInfo().url, 1004);

        long contentLength = response.getContentLength();

        // Probe with a zero-length range request to learn whether partial content is supported
        FetchResponse rangeResponse = null;
        LocaleParts rangeResult;
        try {
            // A limit of 1 or less skips the probe and treats ranges as unsupported. Otherwise it
            // requests bytes 0-0; only a 206 counts as support, and the total comes from
            // Content-Range, or -1 when absent.
            if (connectionCountSource.limitFor(getResponseInfo()) <= 1) {
                rangeResult = new LocaleParts(false, -1L);
            } else {
                HttpRequest fetcher = new DefaultUrlFilter();
                RequestKey key = getResponseInfo();
                fetcher.setUrl(key.url);
                fetcher.headers = key.headers;
                fetcher.rangeStart = 0L;
                fetcher.rangeEnd = 0L;
                rangeResponse = fetcher.executeAsync();
                rangeResponse.awaitConnection();
                boolean supportsRange = rangeResponse.getResponseCode() == 206;
                ContentRange range = ContentRange.parse(rangeResponse);
                Long rangeLength = range != null ? range.length : Long.valueOf(-1L);
                rangeResult = new LocaleParts(supportsRange, rangeLength);
            }
        } finally {
            if (rangeResponse != null)
                rangeResponse.close();
        }

        // With range support and a known total, the Content-Range total wins over Content-Length.
        // Example: a 206 reporting a total of 10,000,000 gives fileSize 10,000,000.
        long fileSize = (Boolean) rangeResult.first && (Long) rangeResult.second != -1L ?
                (Long) rangeResult.second : contentLength;
        BigInteger freeSpace = StorageStats.getFreeSpace(FilePaths.getParent(getFilePath()));
        if (freeSpace == null) {
            fail(1007);
            throw new Exception("Storage device missing or not mounted");
        }
        // Only the bytes still missing must fit. A 10 MB file with 4 MB already on disk needs 6 MB
        // free, otherwise code 1006; an unreadable volume gives 1007.
        if (freeSpace.compareTo(BigInteger.valueOf(fileSize - new File(getFilePath()).length())) < 0) {
            fail(1006);
            throw new Exception("No enough space to store file, filesize: " + fileSize + ", space: " + freeSpace);
        }

        // Updated under the same monitor that initProgress uses for the byte counters.
        synchronized (this) {
            totalLength = fileSize;
            ServiceLocator.getDownloadStore().setLastUpdate(taskId, fileSize);
        }

        if ((Boolean) rangeResult.first) {
            startMultiPartThreads(response, expectedLength);
        } else {
            StreamResolver.buildUrl("c");
            startSinglePartThread(response);
        }
    }

    /**
     * Starts one batch thread that fetches every segment key through its own pool, sized to the
     * connection limit. After initProgress clears workers, this thread is the only one tracked.
     */
    public final void startMultiFileThreads(ArrayList<TaskKey> taskKeys) {
        initProgress(0L);
        long threadTaskId = getTaskId();
        RequestKey responseInfo = getResponseInfo();
        String filePath = getFilePath();
        long total = getTotalLength();
        int connectionCount = connectionCountSource.limitFor(getResponseInfo());
        int bufferSize = getBufferSize();
        TaskHandler handler = new TaskHandler(this, 0);
        DownloadBatchTask thread = new DownloadBatchTask(
                "MultiFileDownloadThread", threadTaskId, responseInfo,
                filePath, total, bufferSize, handler
        );
        thread.subTasks = new ArrayList<>();
        thread.errorTask = null;
        thread.executor = Executors.newFixedThreadPool(connectionCount);
        thread.files = taskKeys;
        thread.listener2 = handler;
        thread.chunkSize = 5L;
        thread.start();
        workers.add(thread);
    }

    /**
     * Hands the already open response to the new thread under the thread's monitor before start,
     * so the thread reads from that connection.
     */
    public final void startSinglePartThread(FetchResponse response) {
        initProgress(0L);
        SimpleDownloadTask thread = new SimpleDownloadTask(
                "SinglePartDownloadThread", getTaskId(), getResponseInfo(),
                getFilePath(), getTotalLength(), getBufferSize(),
                new TaskHandler(this, 0)
        );
        synchronized (thread) {
            thread.response = response;
        }
        thread.start();
        workers.add(thread);
    }

    /**
     * Reuses the parts stored for this task when there are any; otherwise it plans new ones. It
     * checks that a resumed file still exists and that the remote size is unchanged, then starts
     * one ranged thread per part.
     */
    public final void startMultiPartThreads(FetchResponse connection, long expectedLength) throws CodedException {
        int numThreads = connectionCountSource.limitFor(getResponseInfo());
        List<DownloadPart> parts = new ArrayList<DownloadPart>(numThreads);

        DownloadPartStore partStore = ServiceLocator.getDownloadPartStore();
        long storedTaskId = getTaskId();
        ArrayList<DownloadPart> existingParts;
        synchronized (LockRegistry.lock) {
            existingParts = partStore.table.filterByKey(storedTaskId);
        }
        if (existingParts.size() == 0) {
            StreamResolver.buildUrl("c");
            // One part per started MiB, capped by the connection limit
            long multiplier = (getTotalLength() + 1048575L) / 1048576L;
            int partCount = (int) Math.min(multiplier, numThreads);
            long partSize = Math.min(16777216L, getTotalLength()) / partCount;
            long totalLen = partSize * partCount;

            long start = 0;
            long end = start + partSize - 1;
            for (int i = 0; i < partCount; i++) {
                DownloadPart part = new DownloadPart(getTaskId(), i, start, start, partSize, totalLen, 0L);
                parts.add(part);
                // Each next part starts one byte after the previous end, so the parts are
                // contiguous.
                start = end + 1;
                end += partSize;
            }
        } else
            parts.addAll(existingParts);

        long downloadedSoFar = 0;
        for (DownloadPart part : parts)
            downloadedSoFar += part.downloaded;

        // Bytes already recorded mean a resume, which needs the local file; if it is gone, the
        // download fails with 2001.
        if (downloadedSoFar > 0) {
            String filePath = getFilePath();
            String separator = FilePaths.SEPARATOR;
            if (!new File(filePath).exists())
                throw new CodedException("Local file deleted for an already started download", 2001);
        }

        // A positive stored length that differs from the new total means the remote file changed,
        // giving 2003.
        if (expectedLength > 0 && expectedLength != getTotalLength())
            throw new CodedException("Remote file changed, url: " + getResponseInfo().url, 2003);

        // When resuming, the initial response, opened without a range, is closed, since the parts
        // continue from their stored positions.
        if (downloadedSoFar > 0)
            connection.close();

        int partsLeft = parts.size();
        // While the connection is still open, it is wrapped together with the number of parts;
        // otherwise StreamResolver(10) is used as the connection source.
        ConnectionSource connectionTracker = connection.isConnected() ? new SizeTracker(connection, partsLeft) : new StreamResolver(10);

        // Progress starts from the bytes already downloaded. This also clears workers before the
        // new threads are added.
        initProgress(downloadedSoFar);

        for (DownloadPart part : parts) {
            long partStart = part.chunkPos;

            StreamResolver.buildUrl("c");

            RangedDownloadTask thread = new RangedDownloadTask(
                    "MultiPartDownloadThread", getTaskId(), getResponseInfo(),
                    getFilePath(), getTotalLength(), getBufferSize(),
                    new TaskHandler(this, 0)
            );
            thread.info = part;
            thread.connectionSource = connectionTracker;
            thread.retryCount = 5L;
            thread.tracker = new ProgressNotifier(thread.getDescription(), new ListCallback(21, thread));
            thread.start();
            workers.add(thread);
        }
    }

    /**
     * Joins in list order; an interrupt while waiting propagates and leaves the later workers
     * unjoined.
     */
    public final void joinWorkers() throws InterruptedException {
        for (Thread thread : workers)
            thread.join();
    }

    @Override
    public final synchronized boolean supportsResume() {
        // With workers running, the first worker decides. Otherwise the task is resumable when
        // stored parts exist for it or nothing has been downloaded yet.
        if (workers.size() > 0)
            return workers.get(0).canSkip();
        return ServiceLocator.getDownloadPartStore().contains(getTaskId())
                || getDownloadedBytes() == 0;
    }
}
