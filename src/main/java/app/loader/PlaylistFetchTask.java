/*
 * Probes one request in the background, then routes the outcome to the owning LoadManager on the
 * UI thread. doInBackground fetches with a 3 s limit and accepts only HTTP 200. It stores success,
 * a MIME type and the content length in a CountingSink; every failure instead yields a
 * CountingSink with success false, an empty type and length 0. handleResult drops types that are
 * neither audio nor video. It hands known-site URLs and m3u8 or mpd types to the manager's load
 * methods and reports other media to its listener. The manager is held weakly, and the paths that
 * act on a result end by detaching this task from the manager's queue.
 */
package app.loader;

import android.os.AsyncTask;

import app.logging.BrowserUtils;
import app.media.files.FileTypes;
import app.mime.MimeTypeIndex;
import app.model.SourceLink;
import app.stream.StreamResolver;
import app.video.sites.VideoSiteType;
import app.download.util.DownloadUtils;
import net.jalvovia.FetchResponse;
import net.jalvovia.RequestKey;
import app.player4.ColorAttributes;
import tasks.BytesSupplier;
import text.StringUtils;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class PlaylistFetchTask extends AsyncTask {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * A weak reference keeps a pending task from holding the manager alive. Once the reference is
     * cleared, both the background and result phases stop early.
     */
    public final WeakReference ownerRef;
    public final RequestKey request;
    /**
     * Passed unchanged to the manager or listener as the source of whatever this task reports.
     */
    public final SourceLink callback;

    public PlaylistFetchTask(LoadManager manager, RequestKey request, SourceLink callback) {
        this.request = request;
        this.ownerRef = new WeakReference<>(manager);
        this.callback = callback;
    }

    /**
     * Trusts a non-empty Content-Type that is not under application/, such as video/mp4. An
     * application/ type is kept only when its mapped extension counts as a media file; anything
     * else, or a missing header, falls through to MimeTypeIndex. Returns null when that probe
     * throws.
     */
    public static String getMimeType(FetchResponse response) {
        String contentType = response.getContentType();
        if (!StringUtils.isEmpty(contentType)) {
            if (!contentType.startsWith("application/")) {
                return contentType;
            }
            String ext = DownloadUtils.getExtensionForMimeType(contentType);
            if (ext != null && FileTypes.isMediaFile(ext)) {
                return contentType;
            }
        }
        // missing or generic content type: let the MIME index look at the response
        try {
            MimeTypeIndex index = MimeTypeIndex.INSTANCE;
            // Reading INSTANCE under the class lock makes a value written under the same lock by
            // another thread visible here.
            synchronized (MimeTypeIndex.class) {
                index = MimeTypeIndex.INSTANCE;
            }
            BytesSupplier supplier = new BytesSupplier(7, response);
            contentType = index.findMimeType(supplier);
        } catch (Exception e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.buildUrl("l");
            contentType = null;
        }
        return contentType;
    }

    /**
     * Waits at most 3000 ms. A slower fetch raises TimeoutException, which the caller turns into a
     * failure record; the response of a fetch that timed out or was interrupted is closed when it
     * arrives. The executor's thread ends with the fetch.
     */
    public final FetchResponse fetchResponse() throws InterruptedException, java.util.concurrent.ExecutionException, TimeoutException {
        // The fetch runs in a BytesSupplier on a fresh single-thread executor, so the wait below
        // can be bounded. An ExecutionException from the fetch propagates to the caller unchanged.
        BytesSupplier task = new BytesSupplier(6, this);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future future = executor.submit(task);
        try {
            return (FetchResponse) future.get(3000L, TimeUnit.MILLISECONDS);
        } catch (TimeoutException | InterruptedException e) {
            executor.execute(() -> {
                try {
                    ((FetchResponse) future.get()).close();
                } catch (Exception ignored) {
                }
            });
            throw e;
        } finally {
            // shutdown only stops new submissions; the running fetch and any queued close job
            // still run.
            executor.shutdown();
        }
    }

    /**
     * Any Exception thrown inside the try becomes a failed record rather than propagating, so
     * onPostExecute receives a CountingSink.
     */
    public final Object fetchInBackground(Object[] params) {
        Void[] args = (Void[]) params;
        FetchResponse response = null;
        try {
            // Checked before the network call, so a cancelled task or a released manager never
            // fetches.
            if (isCancelled() || ownerRef.get() == null) {
                String url = request.url;
                StreamResolver.buildUrl("s");
                return new CountingSink(false, request, "", 0L);
            }

            response = fetchResponse();
            // Any status other than 200 counts as failure, including other 2xx codes and
            // redirects.
            if (response.getResponseCode() != 200) {
                response.getResponseCode();
                String url = request.url;
                StreamResolver.buildUrl("s");
                return new CountingSink(false, request, "", 0L);
            }

            RequestKey requestKey = request;
            String mimeType = getMimeType(response);
            // handleResult applies the minimum-length check only when this value is zero or more.
            long contentLength = response.getContentLength();
            return new CountingSink(true, requestKey, mimeType, contentLength);
        } catch (TimeoutException e) {
            String url = request.url;
            StreamResolver.buildUrl("s");
        } catch (InterruptedException e) {
            String url = request.url;
            StreamResolver.buildUrl("s");
        } catch (Exception e) {
            handleError(e);
        } finally {
            // The response is closed on every path; the record keeps only the type and length read
            // before closing.
            if (response != null) {
                response.close();
            }
        }
        return new CountingSink(false, request, "", 0L);
    }

    /**
     * Unwraps an ExecutionException from the fetch future to its cause before deciding whether to
     * log. For example, an ExecutionException wrapping SocketTimeoutException is not logged, while
     * one wrapping an IOException is.
     */
    public final void handleError(Exception e) {
        Exception ex = e;
        if (e instanceof java.util.concurrent.ExecutionException
                && e.getCause() instanceof Exception) {
            ex = (Exception) e.getCause();
        }
        String url = request.url;
        StreamResolver.buildUrl("s");
        if (!(ex instanceof SocketTimeoutException)
                && !(ex instanceof TimeoutException)
                && !(ex instanceof InterruptedException)) {
            BrowserUtils.logThrowable(ex);
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        return fetchInBackground(params);
    }

    /**
     * Runs on the UI thread. Cancellation, a released owner or a failed record end it without
     * detaching, while a missing or non-audio/video type detaches at once.
     */
    public final void handleResult(Object o) {
        CountingSink record = (CountingSink) o;
        if (isCancelled() || ownerRef.get() == null) {
            return;
        }
        if (!record.success) {
            return;
        }

        String mimeType = record.mimeType;
        if (!StringUtils.isNotEmpty(mimeType)
                || (!DownloadUtils.isVideoMimeType(mimeType) && !DownloadUtils.isAudioMimeType(mimeType))) {
            detachFromOwner();
            return;
        }

        LoadManager manager = (LoadManager) ownerRef.get();
        RequestKey key = record.request;
        VideoSiteType siteType = ColorAttributes.detectSiteType(key.url);
        // Known sites skip the playlist and length checks below and go straight to loadMedia.
        boolean knownSite = siteType != VideoSiteType.UNKNOWN;
        String url = key.url;
        SourceLink source = callback;

        boolean isPlayList = false;
        // For unknown sites, an m3u8 or mpd type falls through to the dispatch below; any other
        // media is reported to the listener within this block.
        if (!knownSite) {
            String mime = record.mimeType;
            String ext1 = StringUtils.isNotEmpty(mime)
                ? DownloadUtils.getExtensionForMimeType(mime) : null;
            if (ext1 != null
                    && ext1.equalsIgnoreCase("m3u8")) {
                isPlayList = true;
            }

            if (!isPlayList) {
                String mime2 = record.mimeType;
                String ext2 = StringUtils.isNotEmpty(mime2)
                    ? DownloadUtils.getExtensionForMimeType(mime2) : null;
                if (ext2 != null
                        && ext2.equalsIgnoreCase("mpd")) {
                    isPlayList = true;
                }
            }

            if (!isPlayList) {
                // media with a known length below the minimum is dropped
                if (manager.loadFinished) {
                    String mime3 = record.mimeType;
                    if (StringUtils.isNotEmpty(mime3)
                            && (DownloadUtils.isVideoMimeType(mime3) || DownloadUtils.isAudioMimeType(mime3))) {
                        long cl = record.contentLength;
                        if (cl >= 0L) {
                            if (cl < MediaThresholds.minContentLength) {
                                detachFromOwner();
                                return;
                            }
                        } else {
                            int ct = MediaThresholds.fallbackLength;
                        }
                    }
                }

                // The listener receives the request and name returned by the cache's rename
                // lookup, not the record's own request.
                RenameListener rename2 = manager.cache.resolveRename(url, null, null);
                // Records the URL in the form produced by UrlParamFilter before the listener is
                // called.
                manager.seenKeys.add(UrlParamFilter.applyFilterToString(url));
                manager.listener.onResult(record, rename2.request, rename2.newName, source);
                detachFromOwner();
                return;
            }
        }

        // Reached for known sites and for unknown-site m3u8 or mpd types. Known sites go to
        // loadMedia, m3u8 to loadImage and mpd to loadGeneric.
        if (ColorAttributes.detectSiteType(url) != VideoSiteType.UNKNOWN) {
            manager.loadMedia(key, source);
        } else {
            String mime = record.mimeType;
            String ext3 = StringUtils.isNotEmpty(mime)
                ? DownloadUtils.getExtensionForMimeType(mime) : null;
            if (ext3 != null && ext3.equalsIgnoreCase("m3u8")) {
                manager.loadImage(key, source);
            } else {
                String mime2 = record.mimeType;
                String ext4 = StringUtils.isNotEmpty(mime2)
                    ? DownloadUtils.getExtensionForMimeType(mime2) : null;
                if (ext4 != null && ext4.equalsIgnoreCase("mpd")) {
                    manager.loadGeneric(key, source);
                }
            }
        }

        detachFromOwner();
    }

    /**
     * Does nothing once the manager has been collected. Otherwise it removes this task from
     * queuedTasks and prunes every other queued task that is finished or cancelled.
     */
    public final void detachFromOwner() {
        if (ownerRef.get() == null) {
            return;
        }

        LoadManager manager = (LoadManager) ownerRef.get();
        if (!isCancelled()) {
            // The isCancelled guard stops a second cancel when this method is reached from
            // onCancelled.
            cancel(true);
        }

        ArrayList tasks = manager.queuedTasks;
        tasks.remove(this);
        // Removals are collected first and applied after the loop, since removing inside the
        // for-each would raise ConcurrentModificationException.
        ArrayList<PlaylistFetchTask> removable = new ArrayList<>();
        for (Object obj : tasks) {
            PlaylistFetchTask task = (PlaylistFetchTask) obj;
            Status status = task.getStatus();
            if (status == Status.FINISHED || task.isCancelled()) {
                removable.add(task);
            }
        }
        tasks.removeAll(removable);
    }

    @Override
    public final void onCancelled() {
        // AsyncTask calls this on the UI thread instead of onPostExecute after cancellation, so a
        // cancelled task still leaves the queue.
        detachFromOwner();
    }

    @Override
    public final void onPostExecute(Object o) {
        handleResult(o);
    }
}
