/*
 * Tracks one download's progress, state and error, and writes every change through to the shared
 * DownloadStore under the task's id. All methods synchronize on the task, so a worker reporting
 * bytes and another thread changing state or cancelling don't interleave. Progress writes are
 * throttled: between full saves, unsaved progress is marked pending, and the next state change
 * flushes it. Speed is measured against a sample window that restarts every ten seconds.
 */
package app.download5;

import android.os.SystemClock;

import app.browser5.DownloadStore;
import app.browser5.ServiceLocator;
import app.download3.WorkerThread;
import app.extractor.SiteExtractor;

import logging.Logger;

import net.jalvovia.RequestKey;

import pair.LocaleParts;

import android.os.CancellationSignal;

import java.util.concurrent.TimeUnit;

public abstract class DownloadTask {

    /**
     * Minimum gap between full progress saves; writes closer together go through the no-save store
     * calls instead.
     */
    public static final long UPDATE_INTERVAL_MS = TimeUnit.SECONDS.toMillis(1);
    public static final long SAMPLE_INTERVAL_MS = TimeUnit.SECONDS.toMillis(10);

    public String originalUrl;
    public String filePath;

    public String errorMessage;
    public RequestKey responseInfo;

    public WorkerThread workerThread;
    public SiteExtractor manager;

    public long resumeBytes;
    public long totalLength;
    public long downloadedBytes;
    public long bufferedBytes;

    public int state;
    public int errorCode;
    public long taskId;

    /**
     * baseBytes and lastSampleTime mark the start of the current speed window; addDownloadedBytes
     * moves both forward once the window is at least SAMPLE_INTERVAL_MS old.
     */
    public long baseBytes;
    public long startTime;
    public long lastSampleTime;
    public long lastUpdateTime;

    public boolean cancelled;
    public boolean completed;
    public boolean stopped;
    /**
     * Set when progress was written without a save; updateState clears it after flushing the byte
     * range.
     */
    public boolean pendingProgress;
    public boolean pendingResume;

    /**
     * Fails with an empty message, even when the state is 2.
     */
    public final synchronized void fail(int code) {
        failWithResult(new LocaleParts(code, ""));
    }

    /**
     * Unlike fail, leaves a task in state 2 as it is.
     */
    public final synchronized void failUnlessPaused(LocaleParts localeParts) {
        if (getState() != 2) {
            failWithResult(localeParts);
        }
    }

    public final synchronized void failWithCode(int code) {
        failUnlessPaused(new LocaleParts(code, ""));
    }

    /**
     * State 4 is terminal here: once set, later failures are ignored, so the first code and
     * message are kept.
     */
    public final synchronized void failWithResult(LocaleParts localeParts) {
        if (state != 4) {
            updateState(4, (Integer) localeParts.first, (String) localeParts.second);
        }
    }

    public final synchronized boolean isCancelled() {
        return cancelled;
    }

    /**
     * The clamp runs only for a known length; for length -1, downloadedBytes is never clamped.
     */
    public final synchronized void addDownloadedBytes(long bytes) {
        downloadedBytes += bytes;

        // Clamp downloaded bytes to total if known
        if (downloadedBytes > totalLength && hasKnownLength()) {
            Logger.log("a");
            downloadedBytes = totalLength;
        }

        long now = SystemClock.elapsedRealtime();
        // Reaching exactly totalLength forces a full save, so the final byte count is never left
        // pending.
        boolean shouldThrottle = downloadedBytes != totalLength &&
                (now - lastUpdateTime) < UPDATE_INTERVAL_MS;

        if (shouldThrottle) {
            DownloadStore db = ServiceLocator.getDownloadStore();
            long taskId = this.taskId;
            long downloaded = downloadedBytes;
            long buffered = bufferedBytes;
            db.setPartRangeNoSave(taskId, downloaded, buffered);
            DownloadStore db2 = ServiceLocator.getDownloadStore();
            long taskId2 = this.taskId;
            long deltaBytes = downloadedBytes - baseBytes;
            long deltaTime = now - lastSampleTime;
            // Bytes per second over the current window: 500000 bytes in 2000 ms gives 500000 /
            // 2000 * 1000 = 250000. A zero or negative elapsed time gives 0 rather than dividing
            // by zero.
            long speed = deltaTime > 0 ? (long) ((double) deltaBytes / deltaTime * 1000.0d) : 0L;
            db2.setDownloadedNoSave(taskId2, speed);
            pendingProgress = true;
        } else {
            DownloadStore db = ServiceLocator.getDownloadStore();
            long taskId = this.taskId;
            long downloaded = downloadedBytes;
            long buffered = bufferedBytes;
            db.setPartRange(taskId, downloaded, buffered);
            DownloadStore db2 = ServiceLocator.getDownloadStore();
            long taskId2 = this.taskId;
            long deltaBytes = downloadedBytes - baseBytes;
            long deltaTime = now - lastSampleTime;
            long speed = deltaTime > 0 ? (long) ((double) deltaBytes / deltaTime * 1000.0d) : 0L;
            db2.setDownloadedNoSave(taskId2, speed);
            lastUpdateTime = now;
            pendingProgress = false;

            // Restarting the window keeps the speed tied to recent throughput rather than the
            // average since the download began.
            if ((now - lastSampleTime) >= SAMPLE_INTERVAL_MS) {
                baseBytes = downloadedBytes;
                lastSampleTime = now;
            }
        }
    }

    /**
     * Sets the flag and state before signalling, so code woken by the cancellation signal or the
     * thread interrupt already sees the new state.
     */
    public final synchronized void cancel(int state, int errorCode) {
        cancelled = true;
        setStateAndCode(state, errorCode);
        SegmentDownloadTask segmentTask = (SegmentDownloadTask) this;
        CancellationSignal callback = segmentTask.progressListener;
        if (callback != null) {
            callback.cancel();
        }
        workerThread.interrupt();
    }

    public final synchronized long getResumeBytes() {
        return resumeBytes;
    }

    public final synchronized void reset() {
    }

    public final synchronized String getErrorMessage() {
        return errorMessage;
    }

    public final synchronized long getId() {
        return taskId;
    }

    public final synchronized long getTaskId() {
        return taskId;
    }

    public final synchronized String getOriginalUrl() {
        return originalUrl;
    }

    public final synchronized String getFilePath() {
        return filePath;
    }

    public final synchronized RequestKey getResponseInfo() {
        return responseInfo;
    }

    public final synchronized long getTotalLength() {
        return totalLength;
    }

    public final synchronized int getState() {
        return state;
    }

    public final synchronized int getErrorCode() {
        return errorCode;
    }

    public final synchronized long getDownloadedBytes() {
        return downloadedBytes;
    }

    public final synchronized long getBufferedBytes() {
        return bufferedBytes;
    }

    public final synchronized boolean isCompleted() {
        return completed;
    }

    public final synchronized boolean hasKnownLength() {
        return !isLengthUnknown();
    }

    /**
     * -1 is the marker for an unknown length; hasKnownLength is just its negation.
     */
    public final synchronized boolean isLengthUnknown() {
        return totalLength == -1;
    }

    /**
     * Logs and hands the task to SiteExtractor.notifyDownloadFinished while the task's lock is
     * held.
     */
    public final synchronized void discard() {
        getTaskId();
        getFilePath();
        Logger.log("a");
        SiteExtractor.notifyDownloadFinished(this);
    }

    /**
     * The store is updated along with the field, so the stored path matches the in-memory one.
     */
    public final synchronized void setFilePath(String path) {
        this.filePath = path;
        DownloadStore db = ServiceLocator.getDownloadStore();
        long taskId = this.taskId;
        db.setPath(path, taskId);
    }

    public final synchronized void setResponseInfo(RequestKey info) {
        this.responseInfo = info;
        DownloadStore db = ServiceLocator.getDownloadStore();
        long taskId = this.taskId;
        db.setRequest(taskId, info);
    }

    public final synchronized void setState(int state) {
        setStateAndCode(state, 0);
    }

    public final synchronized void setStateAndCode(int state, int errorCode) {
        updateState(state, errorCode, "");
    }

    /**
     * Every state change saves the status first and then flushes any throttled progress. A pause
     * or failure right after a throttled write still leaves the latest byte counts in the store.
     */
    public final synchronized void updateState(int state, int errorCode, String errorMessage) {
        this.state = state;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;

        DownloadStore db = ServiceLocator.getDownloadStore();
        long taskId = this.taskId;
        db.setStatusWithError(state, errorMessage, errorCode, taskId);

        // Uses setPartRange rather than the no-save variant, so the pending range is actually
        // saved.
        if (pendingProgress) {
            DownloadStore db2 = ServiceLocator.getDownloadStore();
            long taskId2 = this.taskId;
            long downloaded = downloadedBytes;
            long buffered = bufferedBytes;
            db2.setPartRange(taskId2, downloaded, buffered);
            pendingProgress = false;
        }

        if (pendingResume) {
            DownloadStore db3 = ServiceLocator.getDownloadStore();
            long taskId3 = this.taskId;
            long resume = resumeBytes;
            db3.updateTotalSize(taskId3, resume);
            pendingResume = false;
        }
    }

    public abstract boolean supportsResume();
}
