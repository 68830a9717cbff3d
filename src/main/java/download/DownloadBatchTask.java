/*
 * Runs one download made of several files. It records every file in the download store, then
 * submits a FileDownloadTask to the shared executor for each file not yet marked hidden, and polls
 * their futures until all are done or the batch must stop. The executor also serves as the stop
 * signal: onError here or in a sub-task calls shutdownNow, after which shouldContinue turns false.
 * The first failing sub-task is kept in errorTask, and its result outranks the batch's own error.
 */
package download;

import app.browser5.DownloadFileStore;
import app.browser5.ServiceLocator;

import app.callback.ConfigWrapper;

import app.database.ops.InsertOperation;
import app.database.ops.TransactionBatch;

import app.db.DatabaseLock;

import app.download.util.DownloadUtils;

import app.logging.BrowserUtils;

import app.model.TaskKey;

import pair.LocaleParts;

import app.stream.StreamResolver;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.jalvovia.RequestKey;

public final class DownloadBatchTask extends DownloadTask {

    /**
     * The constructor does not set files, subTasks, executor or chunkSize, yet runDownload,
     * canSkip and shouldContinue read them, so they must be assigned before any of those is
     * called.
     */
    public List<TaskKey> files;
    public ArrayList<FileDownloadTask> subTasks;
    public ExecutorService executor;
    public FileDownloadTask errorTask;
    public ProgressListener listener2;
    /**
     * Passed to each FileDownloadTask as its maxAttempts argument, so it bounds that sub-task's
     * connection retries.
     */
    public long chunkSize;

    public DownloadBatchTask(String name, long taskId, RequestKey request, String targetPath, long expectedSize, int bufferSize, ProgressListener listener) {
        super(name, taskId, request, targetPath, expectedSize, bufferSize, listener);
    }

    @Override
    public final boolean canSkip() {
        // Returns true only when every sub-task created so far can be skipped; with no sub-tasks
        // yet it returns true.
        for (FileDownloadTask downloadTask : subTasks) {
            if (!downloadTask.canSkip()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final boolean hasError() {
        return super.hasError() || errorTask != null;
    }

    @Override
    public final LocaleParts getResult() {
        if (errorTask != null) {
            return errorTask.getResult();
        } else if (error != null) {
            if (error instanceof MalformedURLException) {
                return new LocaleParts(2013, "");
            }

            // Other batch errors are mapped as toResult maps them; one it doesn't map reports 1000.
            LocaleParts result = toResult();
            return result != null ? result : new LocaleParts(1000, "");
        }

        return new LocaleParts(1000, "");
    }

    @Override
    public final String getDescription() {
        return "Download: " + taskId;
    }

    @Override
    public final boolean shouldContinue() {
        return super.shouldContinue() && !executor.isShutdown() && !executor.isTerminated();
    }

    @Override
    public final void runDownload() {
        try {
            registerDownloads();
            ArrayList<TaskKey> pendingFiles = new ArrayList<>(files.size());
            // Files marked hidden were completed by an earlier run, because
            // FileDownloadTask.markFinished sets the flag, so they are not fetched again.
            for (TaskKey info : files) {
                if (!info.hidden) {
                    pendingFiles.add(info);
                }
            }

            ArrayList<Future<?>> pendingTasks = new ArrayList<>(pendingFiles.size());

            // Submission stops as soon as the batch must stop, so a pause partway through leaves
            // the remaining files without a sub-task.
            for (int i = 0; i < pendingFiles.size() && shouldContinue(); i++) {
                TaskKey info = pendingFiles.get(i);
                FileDownloadTask task = new FileDownloadTask(executor, taskId, info, bufferSize, chunkSize, new ConfigWrapper(this));
                subTasks.add(task);
                pendingTasks.add(executor.submit(task));
            }

            waitForTasks(pendingTasks);
        } catch (Exception e) {
            onError(e);
        }

    }

    public final void registerDownloads() {
        DownloadFileStore history = ServiceLocator.getDownloadFileStore();
        // Files are stored only when the list is empty or its first file's id is not yet in the
        // store. If the first id already exists, no file is stored.
        if (files.size() <= 0 || !history.exists(files.get(0).id)) {
            List<TaskKey> list = files;
            // The inserts are collected into one TransactionBatch under DatabaseLock.LOCK, and
            // files already in the store are skipped, so a repeated call adds no duplicate rows.
            synchronized (DatabaseLock.LOCK) {
                TransactionBatch batch = new TransactionBatch();
                for (TaskKey info : list) {
                    if (!history.store.containsItem(info)) {
                        history.store.add(info);
                        batch.add(new InsertOperation("download_files", DownloadUtils.toContentValues(info)));
                    }
                }
                if (batch.hasOperations()) {
                    history.bus.enqueue(batch);
                }
            }
        }
    }

    /**
     * Records the failure and notifies the listener. It then shuts the executor down, so queued
     * sub-tasks never start and shouldContinue turns false.
     */
    public final void onError(Exception e) {
        BrowserUtils.logThrowable(e);
        error = e;
        listener.onFailure();
        executor.shutdownNow();
    }

    public final void waitForTasks(ArrayList<Future<?>> taskList) {
        try {
            // Futures are awaited in submission order. Waiting at most 100 ms on the first one
            // lets the loop recheck shouldContinue, so a pause or shutdown ends the wait quickly
            // even while a sub-task is still running.
            while (taskList.size() > 0 && shouldContinue()) {
                try {
                    taskList.get(0).get(100, TimeUnit.MILLISECONDS);
                    taskList.remove(0);
                } catch (TimeoutException ignored) {
                }
            }
        } catch (InterruptedException ex) {
            "f".concat(" received InterruptedException - shutting down");
            // An interrupt of the waiting thread stops every sub-task but records no error.
            StreamResolver.buildUrl("f");
            executor.shutdownNow();
        } catch (Exception e) {
            e.getMessage();
            // Any other failure while waiting, such as an ExecutionException from a future, fails
            // the whole batch through onError.
            StreamResolver.buildUrl("f");
            onError(e);
        }
    }
}
