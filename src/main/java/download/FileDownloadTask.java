/*
 * Downloads one file of a batch, resuming at the stored offset when the server honors a range
 * request. runDownload gets a response from connect, which retries within maxAttempts.
 * updateResumeFlag and updateSize then record the 206 status and the total length, and writing
 * takes one of two paths: writeChunked, a length-bounded loop that reconnects on stalls, or
 * writeUnknownSize, which copies to the end of the stream. downloadInfo is shared with the
 * download store, and changes to its paused, length and hidden fields are also queued as
 * download_files row updates under DatabaseLock.LOCK.
 */
package download;

import android.content.ContentValues;

import app.browser5.DownloadFileStore;
import app.browser5.DownloadPartUpdate;
import app.browser5.ServiceLocator;

import app.callback.ConfigWrapper;

import app.db.DatabaseLock;

import app.db.queue.DbWriteThread;

import app.errors.CodedException;

import app.intercept.DefaultUrlFilter;

import app.listeners.ListCallback;

import app.logging.BrowserUtils;

import app.media.files.FilePaths;

import app.model.TaskKey;

import pair.LocaleParts;

import app.stream.StreamResolver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

import net.jalvovia.ContentRange;
import net.jalvovia.FetchResponse;
import net.jalvovia.HttpRequest;

public final class FileDownloadTask extends DownloadTask {

    public static final int FLAG_NONE = 0;

    public final WeakReference<ExecutorService> executorRef;
    /**
     * Serves as this task's ProgressListener, and its target is the parent batch on which onError
     * records a failure.
     */
    public final ConfigWrapper callbackHolder;
    public final TaskKey downloadInfo;
    /**
     * Notified, with throttling, after each chunk that writeChunked writes, and once more every
     * time runDownload ends.
     */
    public final ProgressNotifier progressSaver;
    /**
     * Caps the number of attempts in connect; with zero, connect fails without trying.
     */
    public final long maxAttempts;

    public FileDownloadTask(
            ExecutorService executor,
            long taskId,
            TaskKey downloadInfo,
            int bufferSize,
            long maxAttempts,
            ConfigWrapper callbackHolder
    ) {

        super(
                "FileDownloadTask",
                taskId,
                downloadInfo.source,
                downloadInfo.name,
                downloadInfo.length,
                bufferSize,
                callbackHolder
        );

        this.executorRef = new WeakReference<>(executor);
        this.downloadInfo = downloadInfo;
        this.maxAttempts = maxAttempts;
        this.callbackHolder = callbackHolder;

        this.progressSaver = new ProgressNotifier(
                getDescription(),
                new ListCallback(20, this)
        );
    }

    @Override
    public final boolean canSkip() {
        // The task can be skipped when the file can be resumed from its offset or the offset is
        // still zero.
        return isResumable() || downloadInfo.offset == 0;
    }

    @Override
    public final LocaleParts getResult() {
        LocaleParts result = toResult();
        if (result == null) {
            // No error, or one that toResult cannot map, gives 1008, the same code used when a
            // partial file cannot be resumed.
            result = new LocaleParts(1008, "");
        }
        return result;
    }

    @Override
    public final String getDescription() {
        return "Download: " + "[" + downloadInfo.id + ", " + downloadInfo.parentId + "f]";
    }

    @Override
    public final void runDownload() {

        FetchResponse response = null;
        RandomAccessFile file = null;

        try {
            if (!shouldContinue() || downloadInfo.hidden) {
                return;
            }

            // A partial file that an earlier response marked as not resumable cannot be continued,
            // so the task fails with 1008 rather than writing at a non-zero offset.
            if (downloadInfo.offset > 0 && !isResumable()) {
                StreamResolver.buildUrl("b");
                onError(new CodedException(1008));
                return;
            }

            response = connect(downloadInfo.offset);
            updateResumeFlag(response);

            // This is checked again because the new response may have changed the flag. Example:
            // offset 4096 and paused true; the server answers 200 instead of 206, paused becomes
            // false, and the task fails with 1008.
            if (downloadInfo.offset > 0 && !isResumable()) {
                StreamResolver.buildUrl("b");
                onError(new CodedException(1008));
                return;
            }

            new File(FilePaths.getParent(targetPath)).mkdirs();

            // The file is opened from downloadInfo.name, which is the same value the constructor
            // passed as targetPath, and writing starts at the stored offset.
            file = new RandomAccessFile(downloadInfo.name, "rw");
            file.seek(downloadInfo.offset);

            if (isResumable()) {
                writeChunked(response.getInputStream(), file);
            } else {
                writeUnknownSize(response.getInputStream(), file);
            }

        } catch (InterruptedIOException | InterruptedException ignored) {
        } catch (Exception e) {
            // The interrupt exceptions caught above mean the task was stopped and record no error.
            // Any other exception fails this task and, through onError, the batch.
            e.getMessage();
            StreamResolver.buildUrl("b");
            onError(e);
        } finally {
            // Runs on every exit, including the early returns, so progressSaver gets the final
            // state before the file and the response are closed.
            progressSaver.notifyUpdate();
            if (file != null) {
                try {
                    file.close();
                } catch (IOException ignored) {
                }
            }
            closeResponse();
        }
    }

    public final FetchResponse connect(long offset)
            throws CodedException, InterruptedIOException, InterruptedException {

        for (int attempt = 0; attempt < maxAttempts; attempt++) {

            // Each attempt first checks shouldContinue and d_2.p(); if either is false, the
            // retries end.
            if (!shouldContinue() || !com.bumptech.glide.d_2.p()) {
                break;
            }

            try {
                // Closes the previous attempt's response, including one that returned code -1 and
                // was left open.
                closeResponse();

                HttpRequest request = new DefaultUrlFilter();
                request.setUrl(this.request.url);
                request.headers = this.request.headers;
                request.acceptEncoding = allowGzip ? "gzip;q=1.0, identity;q=0.5" : "identity";
                request.rangeStart = offset;

                FetchResponse response = request.executeAsync();
                response.awaitConnection();

                // Stored under this task's lock, which closeResponse also takes, so interrupt can
                // close the live connection from another thread.
                synchronized (this) {
                    currentResponse = response;
                }

                int code = response.getResponseCode();

                if (code == -1) {
                    getDescription();
                    StreamResolver.buildUrl("b");
                    continue;
                }

                // Errors 500, 503 and 504 are retried after a 5 second pause, and each retry uses
                // one attempt. Example: with maxAttempts 3 and three 503 replies, the task waits
                // 15 seconds and then fails with 2004.
                if (code == 500 || code == 503 || code == 504) {
                    getDescription();
                    StreamResolver.buildUrl("b");
                    response.close();
                    Thread.sleep(5000);
                    continue;
                }

                // Any status other than 200 or 206 is final and is not retried.
                if (code != 200 && code != 206) {
                    throw new CodedException("Invalid code received: " + code + ", url: " + this.request.url, code, 0);
                }

                return response;

            } catch (CodedException | InterruptedException ex) {
                // Coded failures and interrupts are rethrown at once. Other exceptions are logged,
                // and the loop moves on to the next attempt.
                throw ex;
            } catch (Exception ex) {
                BrowserUtils.logThrowable(ex);
                getDescription();
                StreamResolver.buildUrl("b");
            }
        }

        // If the attempts ran out because the task was stopped, and not because the connection was
        // lost, an InterruptedIOException is thrown, which runDownload treats as a silent stop.
        if (!shouldContinue() && !listener.isConnectionLost()) {
            throw new InterruptedIOException();
        }

        throw new CodedException("Unable to connect to: " + this.request.url, 2004);
    }

    public final void updateResumeFlag(FetchResponse response) throws IOException {
        // paused records whether the server answered the range request with 206; the store and the
        // row are updated only when it changes.
        boolean gotParTial = response.getResponseCode() == 206;
        if (gotParTial != downloadInfo.paused) {
        	downloadInfo.paused = gotParTial;
            DownloadFileStore history = ServiceLocator.getDownloadFileStore();
            TaskKey info = downloadInfo;
            synchronized (DatabaseLock.LOCK) {
                if (history.store.index.containsKey(info)) {
                    history.store.refresh(info);
                    DbWriteThread writer = history.bus;
                    long[] keys = DownloadFileStore.toIdPair(info);
                    ContentValues values = new ContentValues(1);
                    values.put("resumeAllowed", Boolean.valueOf(info.paused));
                    writer.enqueue(new DownloadPartUpdate("t", "download_files", "id=? AND fileId=?", keys, values));
                }
            }
        }

        // The size is checked after every connect, whether or not the flag changed.
        updateSize(response);
    }

    public final boolean isResumable() {
    	// Resuming needs both a 206 reply and a known length; a negative length means the size is
    	// unknown.
    	return downloadInfo.paused && downloadInfo.length >= 0;
    }

    public final void writeChunked(InputStream inputStream, RandomAccessFile file)
            throws CodedException, IOException, InterruptedException {
        final byte[] buffer = new byte[bufferSize];

        while (shouldContinue() && downloadInfo.offset < downloadInfo.length) {

            int read = readChunk(inputStream, buffer);
            // readChunk returns -1 on a read error and 0 when the stream has ended or the task
            // must stop. While the task may continue, each such result reconnects at the current
            // offset and reads again.
            while (read <= 0 && shouldContinue()) {
                getDescription();
                StreamResolver.buildUrl("b");
                inputStream = connect(downloadInfo.offset).getInputStream();
                read = readChunk(inputStream, buffer);
            }

            if (read > 0 && shouldContinue()) {
                file.write(buffer, 0, read);
                // The offset grows only by the bytes written, so it stays equal to the file
                // position for a later resume.
                downloadInfo.offset += read;
                progressSaver.notifyThrottled();
                reportProgress(read);
            }
        }

        // Only an exact match marks the file finished. Example: length 10000 with a 4096-byte
        // buffer writes 4096, 4096 and 1808 bytes, which reaches offset 10000.
        if (downloadInfo.offset == downloadInfo.length) {
            markFinished();
        }
    }

    public final void writeUnknownSize(InputStream inputStream, RandomAccessFile file)
            throws CodedException, IOException {
        // copyStream throws 2000 when its last read failed or the connection was lost, so the
        // steps below run only after the stream ended or the task stopped.
        copyStream(inputStream, file, new ListCallback(13, this));

        // A stopped task is not marked finished. markFinished runs before the zero-offset check,
        // so the file is marked finished even when the 2014 error follows.
        if (shouldContinue()) {
            markFinished();

            if (downloadInfo.offset == 0) {
                throw new CodedException(2014);
            }
        }
    }

    public final void onError(Exception e) {
        BrowserUtils.logThrowable(e);
        error = e;
        listener.onFailure();

        // The parent keeps only the first sub-task that records itself here.
        synchronized (callbackHolder) {
            DownloadBatchTask parent = (DownloadBatchTask) callbackHolder.target;
            if (parent.errorTask == null) {
                parent.errorTask = this;
            }
        }

        // Shutting down the shared executor drops queued sub-tasks, interrupts running ones and
        // turns the batch's shouldContinue false.
        executorRef.get().shutdownNow();
    }

    public final void markFinished() {
        // hidden acts as the finished flag: the batch does not resubmit hidden files, and
        // runDownload returns early for them.
        downloadInfo.hidden = true;
        DownloadFileStore history = ServiceLocator.getDownloadFileStore();
        TaskKey info = downloadInfo;
        synchronized (DatabaseLock.LOCK) {
            if (history.store.index.containsKey(info)) {
                history.store.refresh(info);
                DbWriteThread writer = history.bus;
                long[] keys = DownloadFileStore.toIdPair(info);
                ContentValues values = new ContentValues(1);
                values.put("isDownloadFinished", Boolean.valueOf(info.hidden));
                writer.enqueue(new DownloadPartUpdate("t", "download_files", "id=? AND fileId=?", keys, values));
            }
        }
    }

    public final void updateSize(FetchResponse response) {
        // Runs only while the length is unknown, so a known size is never replaced.
        if (downloadInfo.length >= 0) {
            return;
        }

        ContentRange range = ContentRange.parse(response);
        // A Content-Range total takes priority, because in a partial reply Content-Length counts
        // only the returned range; a range length of -1 counts as absent. Example: Content-Range
        // bytes 4096-9999/10000 with Content-Length 5904 gives length 10000.
        boolean fetchedPartState = range != null && range.length != -1;

        // With neither header the length stays unknown, and isResumable stays false.
        if (!fetchedPartState && !response.hasContentLength()) {
            return;
        }

        downloadInfo.length = fetchedPartState ? range.length : response.getContentLength();

        DownloadFileStore history = ServiceLocator.getDownloadFileStore();
        TaskKey info = downloadInfo;
        synchronized (DatabaseLock.LOCK) {
            if (history.store.index.containsKey(info)) {
                history.store.refresh(info);
                DbWriteThread writer = history.bus;
                long[] keys = DownloadFileStore.toIdPair(info);
                ContentValues values = new ContentValues(1);
                values.put("size", Long.valueOf(info.length));
                writer.enqueue(new DownloadPartUpdate("t", "download_files", "id=? AND fileId=?", keys, values));
            }
        }
    }
}
