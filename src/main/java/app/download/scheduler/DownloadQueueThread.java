/*
 * Runs the download service's command loop on its own thread. Intents put on pendingIntents are
 * taken in batches, mapped to an action, and dispatched in run to handlers that start, restart,
 * pause, resume, remove and finish downloads, or react to network, battery, storage and
 * scheduled-job events. startQueuedTasks calls startTask over the sorted stored records while the
 * active limit allows, and startTask builds and starts a worker. activeTasks holds running
 * workers; pausedTasks holds detached ones until their finish intent arrives. The start, restart,
 * pause, resume and remove handlers each reply with a broadcast carrying a status code. After
 * every batch, stopServiceIfIdle stops the service once both maps and the queue are empty.
 */
package app.download.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import ads.AdManager;
import app.alarm.AlarmUtils;
import app.analytics.Analytics;
import app.analytics2.AnalyticsHelper;
import app.logging.BrowserUtils;
import app.callback.ListCallback;
import app.codes.KeyCodeMapper;
import app.core.AppComponents;
import locks.LockRegistry;
import app.service.ClassServiceStarter;
import app.service.ThrottleLimiter;
import prefs.DownloadSettings;
import app.download.util.DownloadUtils;
import app.download.worker.DownloadWorker;
import app.download5.SegmentDownloadTask;
import app.files.FileUtils;
import flags.BitFlags;
import app.model3.Track;
import app.model.DownloadTask;
import app.model.SourceLink;
import app.model.TaskProgress;
import app.model.TaskRef;
import app.net.NetworkChecker;
import app.extractor.SiteExtractor;
import app.model.TaskSummary;
import app.power.BatteryWatcher;
import app.prefs.PrefsReader;
import app.prompt.PromptCondition;
import app.service.ProgressCallback;
import app.sort.TrackComparator;
import app.store.DownloadSession;
import app.browser5.MpegDashPlaylistStore;
import app.browser5.RequestDispatcher;
import app.browser5.ServiceLocator;
import app.stream.StreamResolver;
import app.ui.ColorAttributes;
import units.SizeUnit;
import app.text.StringUtils;
import app.download3.WorkerThread;
import com.google.android.gms.internal.measurement.o4_2;
import app.promo.GoProDialogPolicy;
import dialogs.PromoDialogPolicy;
import dialogs.RatePromptPolicy;
import valnonix.apps.vd.downloadmanager.job.OnBatteryChargedJob;
import valnonix.apps.vd.downloadmanager.job.OnConnectionAvailableJob;
import valnonix.apps.vd.downloadmanager.service.DownloadService;
import net.jalvovia.RequestKey;
import settings2.AppSettings;
import storage.StorageRoots;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Every field is public and is assigned from outside the constructor, so they must all be set
 * before start() is called; run reads pendingIntents, activeTasks, pausedTasks,
 * notificationManager, connectivityHandler and jobScheduler without null checks.
 */
public final class DownloadQueueThread extends Thread {
    /**
     * Workers that have been started, keyed by download id. startTask keeps its size below the
     * "downloadMaxActiveDownloads" preference, and resumeStoredTasks does nothing while it is
     * non-empty.
     */
    public HashMap<Long, DownloadWorker> activeTasks;
    public DownloadSettings networkMonitor;
    public BatteryWatcher jobScheduler;
    public DownloadJobScheduler connectivityHandler;
    public ListCallback responseSender;
    /**
     * Workers removed from activeTasks by detachTask that are still being stopped on another
     * thread. An entry stays until the worker's finish intent (case 13) removes it, and
     * stopServiceIfIdle will not stop the service while any entry is present.
     */
    public HashMap<Long, DownloadWorker> pausedTasks;
    public ProgressCallback serviceHolder;
    /**
     * Command intents consumed only by run. A non-empty queue also keeps stopServiceIfIdle from
     * stopping the service.
     */
    public LinkedBlockingQueue<Intent> pendingIntents;
    public NotificationHelper notificationManager;
    public StreamResolver logger;
    /**
     * Once true, run returns at the top of its next iteration; it is set by an interrupt seen
     * before or during the poll.
     */
    public boolean stopRequested;

    /**
     * One second. It bounds how long run blocks on an empty queue, so the interrupt check and
     * stopServiceIfIdle run at least about once a second even without commands.
     */
    public static final long pollTimeoutMs = TimeUnit.SECONDS.toMillis(1);
    public static final long retryDelayMs = TimeUnit.SECONDS.toMillis(2);

    public DownloadQueueThread(String name) {
        super(name);
    }

    /**
     * Moves the worker for taskId from activeTasks to pausedTasks and returns it, or returns null
     * when none is active, in which case pausedTasks is left untouched. Callers use this before
     * handing the worker to a stop thread, so its slot is freed at once and startQueuedTasks can
     * fill it.
     */
    public final DownloadWorker detachTask(long taskId) {
        DownloadWorker task = this.activeTasks.get(taskId);
        this.activeTasks.remove(Long.valueOf(taskId));
        if (task != null) {
            this.pausedTasks.put(taskId, task);
        }
        return task;
    }

    /**
     * Runs three independent checks on a task before it is started. Each failing check writes
     * state 4 and its own error code to the store and to the in-memory dbTask. Because the checks
     * run in order and do not return early, the last failing one wins: with d_2.p() false and a
     * low battery, the stored code ends as 2005, not 2004.
     */
    public final void prepareTask(DownloadTask dbTask) {
        DownloadSession sess;
        // When d_2.p() is false, code 2004 is recorded (the failure report names it
        // CONNECTION_LOST) and DownloadJobScheduler.scheduleJob is called.
        if (!com.bumptech.glide.d_2.p()) {
            sess = ServiceLocator.getDownloadStore();
            sess.setStatusWithCode(4, 2004, dbTask.id);
            dbTask.state = 4;
            dbTask.errorCode = 2004;
            DownloadJobScheduler.scheduleJob();
        }
        // Low battery records 2005 (BATTERY_LOW in the failure report) and asks BatteryWatcher to
        // schedule its job.
        if (StringUtils.isBatteryLow()) {
            sess = ServiceLocator.getDownloadStore();
            sess.setStatusWithCode(4, 2005, dbTask.id);
            dbTask.state = 4;
            dbTask.errorCode = 2005;
            BatteryWatcher.scheduleJob();
        }
        // Code 2006 (NO_STORAGE_ACCESS) is set only when networkMonitor reports no access and the
        // storage roots say this file path should be skipped. Case 16 later looks for exactly this
        // code to resume such tasks.
        if (!this.networkMonitor.hasAccess() && ((StorageRoots) AppComponents.get().storage).shouldSkip(dbTask.name)) {
            sess = ServiceLocator.getDownloadStore();
            sess.setStatusWithCode(4, 2006, dbTask.id);
            dbTask.state = 4;
            dbTask.errorCode = 2006;
        }
        // The notification is refreshed with whatever state dbTask now holds, whether or not any
        // check failed.
        notificationManager.updateStatus(dbTask);
    }

    /**
     * Walks every stored download after a restart of the service, only when no worker is active,
     * so that running tasks are never re-evaluated. Starting tasks either get their files removed
     * and are marked failed, or are retried when at least a megabyte is already on disk. Completed
     * records are deleted.
     */
    public final void resumeStoredTasks() {
        if (this.activeTasks.size() > 0) {
            return;
        }
        ArrayList<DownloadTask> storedTasks = DownloadService.getDownloads();
        for (DownloadTask task : storedTasks) {
            DownloadSession sess;
            BigInteger size;
            if (task.isStarting()) {
                ServiceLocator.getDownloadStore();
                // When DownloadSession.isRemovable is false, the files are deleted on a separate
                // thread and the record gets state 4 with code 1008, which the failure report
                // names CANNOT_RESUME.
                if (!DownloadSession.isRemovable(task)) {
                    new RemoveFilesThread(this, task.id, task.name).start();
                    sess = ServiceLocator.getDownloadStore();
                    sess.setStatusWithCode(4, 1008, task.id);
                    continue;
                }
                size = FileUtils.getSize(task.name);
                // Retries only when the file size is known and at least SizeUnit.MEGA_BYTE bytes.
                // A null size or a smaller partial file leaves the record as it is.
                if (size != null && size.compareTo(BigInteger.valueOf(SizeUnit.MEGA_BYTE.bytes)) >= 0) {
                    retryTask(task);
                }
                continue;
            }
            if (task.isCompleted()) {
                sess = ServiceLocator.getDownloadStore();
                // Removal is done while holding LockRegistry.lock; other code that mutates the
                // store under the same lock cannot interleave with it.
                synchronized (LockRegistry.lock) {
                    sess.remove(task.id);
                }
            }
        }
    }

    /**
     * Puts a task back to state 0 with error code 0, both in the store and on dbTask, before
     * running prepareTask and startQueuedTasks. prepareTask can therefore mark it failed again
     * right away.
     */
    public final void retryTask(DownloadTask dbTask) {
        DownloadSession sess = ServiceLocator.getDownloadStore();
        sess.setStatus(0, dbTask.id);
        dbTask.state = 0;
        dbTask.errorCode = 0;
        // Passes the id plus 2000 (task 7 gives 2007) to notifier.f. cancelTask uses the same
        // offset, so both act on the same per-task value.
        this.notificationManager.notifier.f(((int) dbTask.id) + 2000);
        prepareTask(dbTask);
        startQueuedTasks();
    }

    /**
     * Stops the hosting service only when activeTasks, pausedTasks and pendingIntents are all
     * empty. A worker still being stopped, or a command not yet read, keeps the service alive.
     */
    public final void stopServiceIfIdle() {
        if (this.activeTasks.size() <= 0 && (this.pausedTasks.size() <= 0 && this.pendingIntents.size() <= 0)) {
            DownloadService service = (DownloadService) this.serviceHolder.service;
            int i = DownloadService.jobId;
            // The check and the clearing of startId happen under the service's monitor. After one
            // stopSelf the field is null, so repeated idle checks from run do not call stopSelf
            // again until the service sets a new startId.
            synchronized (service) {
                Integer i2 = service.startId;
                if (i2 != null) {
                    service.stopSelf(i2.intValue());
                    service.startId = null;
                }
            }
        }
    }

    /**
     * Builds and starts a worker for a queued record. It returns true only when a new worker was
     * started. It returns false when the record is not queued, when activeTasks has already
     * reached the "downloadMaxActiveDownloads" limit, or when a worker for this id already exists.
     */
    public final boolean startTask(DownloadTask dbTask) {
        if (!dbTask.isQueued()) {
            return false;
        }
        HashMap<Long, DownloadWorker> tasks = this.activeTasks;
        int currentActive = tasks.size();
        PrefsReader prefs = AppSettings.preferences;
        // Example: with a limit of 3 and 3 active workers, currentActive < maxActive fails, task
        // stays null and the method returns false.
        int maxActive = prefs.getInt("downloadMaxActiveDownloads", AppSettings.maxActiveDownloadsDefault);
        DownloadWorker task = null;
        if (currentActive < maxActive) {
            if (this.activeTasks.get(dbTask.id) == null) {
                // The per-download connection count comes from "downloadMaxConnections" and is
                // handed to the job through a ThrottleLimiter's defaultLimit.
                int maxConnections = prefs.getInt("downloadMaxConnections", AppSettings.maxConnectionsDefault);
                SiteExtractor httpSession = new SiteExtractor((Object) null);
                SegmentDownloadTask job = new SegmentDownloadTask();
                job.resumeBytes = -1L;
                job.state = 0;
                job.errorCode = 0;
                job.errorMessage = "";
                job.startTime = SystemClock.elapsedRealtime();
                job.lastUpdateTime = SystemClock.elapsedRealtime();
                job.lastSampleTime = SystemClock.elapsedRealtime();
                job.pendingProgress = false;
                job.cancelled = false;
                job.completed = false;
                // The job's id is the stored record's id, and getId() of the job is the key used
                // in activeTasks. Finish and stop intents look the worker up by the record's id,
                // which only works because of this.
                long jobId = job.taskId = dbTask.id;
                job.responseInfo = dbTask.source;
                job.originalUrl = dbTask.directory;
                job.filePath = dbTask.name;
                job.stopped = dbTask.isPrivate;
                job.bufferedBytes = dbTask.speed;
                job.totalLength = dbTask.size;
                // downloadedBytes and baseBytes both start from the record's bytesTotal, so the
                // job begins counting from what is already stored.
                job.downloadedBytes = job.baseBytes = dbTask.bytesTotal;
                job.resumeBytes = dbTask.eta;
                job.manager = httpSession;
                // The worker thread is created here but not started; it is started below, only
                // after the job is in activeTasks.
                job.workerThread = new WorkerThread(job, jobId);
                job.workers = new ArrayList<>(16);
                ThrottleLimiter limit = new ThrottleLimiter();
                limit.defaultLimit = maxConnections;
                job.connectionCountSource = limit;
                // The worker is registered before its thread starts. A finish intent from a very
                // short download can then always find and remove it in case 13.
                tasks.put(job.getId(), job);
                task = job;
            }
        }
        if (task != null) {
            // The thread is started while holding the job's monitor, so it cannot run any code of
            // its own that also locks the job until this block is left.
            synchronized (task) {
                task.workerThread.start();
            }

            this.notificationManager.showProgress(dbTask);
            boolean isPrivate = dbTask.isPrivate;
            String sourceLabel = dbTask.source.url;
            // The "download_started" event is logged only when the tracker is enabled. The bundle
            // is built from the source URL, the directory and the private flag.
            if (Analytics.eventTracker.isEnabled()) {
                Analytics.logEvent(AnalyticsHelper.buildBundle(sourceLabel, dbTask.directory, isPrivate), "download_started");
            }
            return true;
        }
        return false;
    }

    /**
     * Loads the stored records selected by RequestDispatcher(15), sorts them with
     * TrackComparator(9), and tries to start those that have no active worker. The loop stops at
     * the first record startTask refuses, so once the active limit is reached the remaining
     * records wait for a later call.
     */
    public final void startQueuedTasks() {
        int i = DownloadService.jobId;
        ArrayList<DownloadTask> queuedTasks = ServiceLocator.getDownloadStore().getFiltered(new RequestDispatcher(15));
        Collections.sort(queuedTasks, new TrackComparator(9));
        for (DownloadTask task : queuedTasks) {
            if (this.activeTasks.get(task.id) == null && !startTask(task)) {
                break;
            }
        }
    }

    /**
     * Removes a download entirely. If a worker is active, it is detached and StopAndRemoveThread
     * stops it and cleans up. Otherwise RemoveFilesThread deletes the files by path. In both cases
     * the stored record is removed at once and the notifications are cleared, without waiting for
     * the background thread.
     */
    public final void cancelTask(DownloadTask dbTask) {
        DownloadWorker dlTask = detachTask(dbTask.id);
        if (dlTask != null) {
            new StopAndRemoveThread(this, dlTask).start();
        } else {
            new RemoveFilesThread(this, dbTask.id, dbTask.name).start();
        }
        long taskId = dbTask.id;
        DownloadSession sess = ServiceLocator.getDownloadStore();
        sess.remove(taskId);
        this.notificationManager.dismiss(taskId);
        this.notificationManager.notifier.f(((int) taskId) + 2000);
    }

    @Override
    public final void run() {
        while (true) {
            // Once stopRequested is true it is never reset, so isInterrupted is read only until
            // the first stop is seen.
            if (!this.stopRequested) {
                this.stopRequested = isInterrupted();
            }
            if (this.stopRequested) {
                return;
            }
            ArrayList<Intent> events = new ArrayList<>(32);
            try {
                // Blocks for at most one second for the first intent. If one arrives, drainTo
                // takes everything else queued at that moment, and the first intent is put back at
                // index 0 so the batch keeps arrival order.
                Intent firstIntent = this.pendingIntents.poll(pollTimeoutMs, TimeUnit.MILLISECONDS);
                if (firstIntent != null) {
                    this.pendingIntents.drainTo(events);
                    events.add(0, firstIntent);
                }
            } catch (InterruptedException ex) {
                int i = DownloadService.jobId;
                StreamResolver.log("DownloadService");
                this.stopRequested = true;
            }
            for (Intent intent : events) {
                // The action string is mapped by KeyCodeMapper.fromAction, and BitFlags.ordinal of
                // that value selects the case below. Unknown ordinals fall to the default branch,
                // which only logs.
                int action = KeyCodeMapper.fromAction(intent.getAction());
                Bundle extras;
                // Intents without extras get an empty Bundle, so the getLong and getInt reads
                // below return 0, and the get and getString reads return null, instead of failing
                // on a null Bundle.
                if (intent.getExtras() != null) {
                    extras = intent.getExtras();
                } else {
                    extras = new Bundle();
                }
                switch (BitFlags.ordinal(action)) {
                    // Creates a new download from the extras. The record is stored first, then its
                    // playlist items and DASH playlist entries are saved under the new id, then it
                    // is prepared and the queue is started. The caller gets DOWNLOAD_START_RESP
                    // with the new id on success.
                    case 0: {
                        String filePath = extras.getString("FILEPATH_PARAM");
                        RequestKey request = (RequestKey) extras.get("REQUEST_PARAM");
                        SourceLink aux = (SourceLink) extras.get("AUX_INFO_PARAM");
                        ArrayList<TaskProgress> m3u8;
                        Object[] serial = (Object[]) extras.getSerializable("M3U8_PLAYLISTS_PARAM");
                        // A missing or empty array becomes null rather than an empty list.
                        // saveDownloadItems and logDownloadType receive that null, and the DASH
                        // loop below is skipped for it.
                        if (serial != null && serial.length != 0) {
                            m3u8 = new ArrayList<>(serial.length);
                            for (Object item : serial) {
                                m3u8.add((TaskProgress) item);
                            }
                        } else {
                            m3u8 = null;
                        }

                        Object[] mpdSerial = (Object[]) extras.getSerializable("MPEG_DASH_PLAYLIST_IDS_PARAM");
                        ArrayList<Track> mpd;
                        if (mpdSerial != null && mpdSerial.length != 0) {
                            mpd = new ArrayList<>(mpdSerial.length);
                            for (Object entry : mpdSerial) {
                                mpd.add((Track) entry);
                            }
                        } else {
                            mpd = null;
                        }

                        try {
                            // aux is dereferenced without a check, so a missing AUX_INFO_PARAM
                            // throws here. The catch then answers with statusCode(2) and no
                            // download id.
                            DownloadTask newTask = new DownloadTask(filePath, request, aux.label);
                            DownloadSession sess = ServiceLocator.getDownloadStore();
                            sess.add(newTask);
                            DownloadUtils.saveDownloadItems(newTask, m3u8);
                            if (mpd != null && !mpd.isEmpty()) {
                                MpegDashPlaylistStore store = ServiceLocator.getMpegDashPlaylistStore();
                                for (Track playlist : mpd) {
                                    store.add(new TaskRef(newTask.id, playlist));
                                }
                            }

                            prepareTask(newTask);
                            // startQueuedTasks is used here rather than startTask, so the new
                            // record competes with the other queued records in the comparator's
                            // order instead of jumping ahead.
                            startQueuedTasks();
                            DownloadUtils.logDownloadStartLocation(aux.url, newTask);
                            DownloadUtils.logDownloadType(newTask, m3u8, mpd);
                            long downloadId = newTask.id;
                            Intent response = new Intent("DOWNLOAD_START_RESP");
                            response.putExtra("RESPONSE_STATUS_PARAM", KeyCodeMapper.statusCode(1));
                            response.putExtra("DOWNLOAD_ID_PARAM", downloadId);
                            ColorAttributes.sendBroadcast(response);
                        } catch (Exception e) {
                            BrowserUtils.logThrowable(e);
                            int i = DownloadService.jobId;
                            StreamResolver.log("DownloadService");
                            Intent response = new Intent("DOWNLOAD_START_RESP");
                            response.putExtra("RESPONSE_STATUS_PARAM", KeyCodeMapper.statusCode(2));
                            ColorAttributes.sendBroadcast(response);
                        }
                        break;
                    }
                    // Restarts a download as a fresh record. The M3U8 segment list, the DASH
                    // references and the old record are all read before cancelTask, because
                    // cancelTask deletes the old record and its files. The new record reuses the
                    // old name, source and directory and receives copies of the playlist data
                    // under its new id.
                    case 2: {
                        long downloadId = extras.getLong("DOWNLOAD_ID_PARAM");
                        try {
                            ArrayList<TaskSummary> files = ServiceLocator.getM3u8PlaylistStore().getPlaylists(downloadId);
                            ArrayList<TaskRef> refs = ServiceLocator.getMpegDashPlaylistStore().getPlaylists(downloadId);
                            DownloadTask oldTask = ServiceLocator.getDownloadStore().get(downloadId);
                            this.cancelTask(oldTask);
                            DownloadTask newTask = new DownloadTask(oldTask.name, oldTask.source, oldTask.directory);
                            DownloadSession sess = ServiceLocator.getDownloadStore();
                            sess.add(newTask);
                            DownloadUtils.saveSegments(newTask, files);
                            MpegDashPlaylistStore store = ServiceLocator.getMpegDashPlaylistStore();
                            for (TaskRef entry : refs) {
                                store.add(new TaskRef(newTask.id, entry.item));
                            }

                            this.prepareTask(newTask);
                            // startTask is called directly and its result is ignored. When the
                            // active limit is already reached, the new record is only left for a
                            // later startQueuedTasks. The response still reports statusCode(1)
                            // with the old download id.
                            this.startTask(newTask);
                            Intent response = new Intent("DOWNLOAD_RESTART_RESP");
                            response.putExtra("RESPONSE_STATUS_PARAM", KeyCodeMapper.statusCode(1));
                            response.putExtra("DOWNLOAD_ID_PARAM", downloadId);
                            ColorAttributes.sendBroadcast(response);
                        } catch (Exception e) {
                            BrowserUtils.logThrowable(e);
                            int i = DownloadService.jobId;
                            StreamResolver.log("DownloadService");
                            Intent response = new Intent("DOWNLOAD_RESTART_RESP");
                            response.putExtra("RESPONSE_STATUS_PARAM", KeyCodeMapper.statusCode(2));
                            response.putExtra("DOWNLOAD_ID_PARAM", downloadId);
                            ColorAttributes.sendBroadcast(response);
                        }
                        break;
                    }
                    // Pauses a download, with four possible replies. A record neither queued nor
                    // running gets statusCode(2). An active worker that supports resume is
                    // detached, stored as state 2 and stopped, and the freed slot is refilled;
                    // this gives statusCode(1). A queued record with no such worker is just stored
                    // as state 2, also statusCode(1). Anything else, such as a worker without
                    // resume support, gets statusCode(3).
                    case 4: {
                        long downloadId = extras.getLong("DOWNLOAD_ID_PARAM");
                        try {
                            DownloadTask task = ServiceLocator.getDownloadStore().get(downloadId);
                            if (!task.isQueued() && !task.isRunning()) {
                                Intent response = new Intent("DOWNLOAD_PAUSE_RESP");
                                response.putExtra("RESPONSE_STATUS_PARAM", KeyCodeMapper.statusCode(2));
                                response.putExtra("DOWNLOAD_ID_PARAM", downloadId);
                                ColorAttributes.sendBroadcast(response);
                                break;
                            }

                            DownloadWorker dlTask = this.activeTasks.get(task.id);
                            if (dlTask != null && dlTask.supportsResume()) {
                                // Detaching before stopping moves the worker into pausedTasks. The
                                // service stays alive until the worker's finish intent removes it,
                                // while the slot in activeTasks is already free for
                                // startQueuedTasks on the next lines.
                                this.detachTask(task.id);
                                DownloadSession sess = ServiceLocator.getDownloadStore();
                                sess.setStatus(2, task.id);
                                this.notificationManager.dismiss(downloadId);
                                // The stop thread is given state 2 and code 0, matching the status
                                // written to the store just above.
                                new StopDownloadThread(this, dlTask, 2, 0).start();
                                this.startQueuedTasks();
                                Intent response = new Intent("DOWNLOAD_PAUSE_RESP");
                                response.putExtra("RESPONSE_STATUS_PARAM", KeyCodeMapper.statusCode(1));
                                response.putExtra("DOWNLOAD_ID_PARAM", downloadId);
                                ColorAttributes.sendBroadcast(response);
                                break;
                            }

                            if (task.isQueued()) {
                                DownloadSession sess = ServiceLocator.getDownloadStore();
                                sess.setStatus(2, task.id);
                                Intent response = new Intent("DOWNLOAD_PAUSE_RESP");
                                response.putExtra("RESPONSE_STATUS_PARAM", KeyCodeMapper.statusCode(1));
                                response.putExtra("DOWNLOAD_ID_PARAM", downloadId);
                                ColorAttributes.sendBroadcast(response);
                                break;
                            }

                            Intent response = new Intent("DOWNLOAD_PAUSE_RESP");
                            response.putExtra("RESPONSE_STATUS_PARAM", KeyCodeMapper.statusCode(3));
                            response.putExtra("DOWNLOAD_ID_PARAM", downloadId);
                            ColorAttributes.sendBroadcast(response);
                        } catch (Exception e) {
                            BrowserUtils.logThrowable(e);
                            int i = DownloadService.jobId;
                            StreamResolver.log("DownloadService");
                            Intent response = new Intent("DOWNLOAD_PAUSE_RESP");
                            response.putExtra("RESPONSE_STATUS_PARAM", KeyCodeMapper.statusCode(2));
                            response.putExtra("DOWNLOAD_ID_PARAM", downloadId);
                            ColorAttributes.sendBroadcast(response);
                        }
                        break;
                    }
                    // Resumes a stored download only when canRetry allows it, through retryTask,
                    // which resets the record and starts the queue. A record that cannot be
                    // retried gets statusCode(2) and is not changed.
                    case 6: {
                        long downloadId = extras.getLong("DOWNLOAD_ID_PARAM");
                        try {
                            DownloadTask dbTask = ServiceLocator.getDownloadStore().get(downloadId);
                            int status;
                            if (dbTask.canRetry()) {
                                this.retryTask(dbTask);
                                status = 1;
                            } else {
                                status = 2;
                            }
                            Intent response = new Intent("DOWNLOAD_RESUME_RESP");
                            response.putExtra("RESPONSE_STATUS_PARAM", KeyCodeMapper.statusCode(status));
                            response.putExtra("DOWNLOAD_ID_PARAM", downloadId);
                            ColorAttributes.sendBroadcast(response);
                        } catch (Exception e) {
                            BrowserUtils.logThrowable(e);
                            int i = DownloadService.jobId;
                            StreamResolver.log("DownloadService");
                            Intent response = new Intent("DOWNLOAD_RESUME_RESP");
                            response.putExtra("RESPONSE_STATUS_PARAM", KeyCodeMapper.statusCode(2));
                            response.putExtra("DOWNLOAD_ID_PARAM", downloadId);
                            ColorAttributes.sendBroadcast(response);
                        }
                        break;
                    }
                    // Removes a download through cancelTask and then calls startQueuedTasks, so a
                    // slot freed by an active worker is refilled in the same batch.
                    case 8: {
                        long removeId = extras.getLong("DOWNLOAD_ID_PARAM");
                        try {
                            DownloadTask removeTask = ServiceLocator.getDownloadStore().get(removeId);
                            this.cancelTask(removeTask);
                            this.startQueuedTasks();
                            Intent broadcastIntent = new Intent("DOWNLOAD_REMOVE_RESP");
                            broadcastIntent.putExtra("RESPONSE_STATUS_PARAM", KeyCodeMapper.statusCode(1));
                            broadcastIntent.putExtra("DOWNLOAD_ID_PARAM", removeId);
                            ColorAttributes.sendBroadcast(broadcastIntent);
                        } catch (Exception e3) {
                            BrowserUtils.logThrowable(e3);
                            int i4 = DownloadService.jobId;
                            StreamResolver.log("DownloadService");
                            Intent broadcastIntent = new Intent("DOWNLOAD_REMOVE_RESP");
                            broadcastIntent.putExtra("RESPONSE_STATUS_PARAM", KeyCodeMapper.statusCode(2));
                            broadcastIntent.putExtra("DOWNLOAD_ID_PARAM", removeId);
                            ColorAttributes.sendBroadcast(broadcastIntent);
                        }
                        break;
                    }
                    // Sent when a worker ends. Completed records are deleted from the store, and a
                    // positive-action counter is bumped for the rate, go-pro and promo prompts. A
                    // lost connection either tells the scheduler or sets a retry alarm. Both maps
                    // always drop the id, analytics run only when the user did not stop the task,
                    // and the queue and idle checks follow.
                    case 13: {
                        DownloadTask task = (DownloadTask) extras.get("DOWNLOAD_PARAM");
                        boolean stoppedByUser = extras.getBoolean("DOWNLOAD_STOPPED_BY_USER_PARAM");
                        // DOWNLOAD_FINISHED_IND is broadcast only for completed or failed tasks. A
                        // task ending in any other state, such as a pause, skips straight to the
                        // cleanup below.
                        if (task.isCompleted() || task.isFailed()) {
                            if (task.isCompleted()) {
                                AdManager.runInBackground(new androidx.activity.b_2(27, task));
                                DownloadSession sess = ServiceLocator.getDownloadStore();
                                sess.remove(task.id);
                                // Count a positive user action for each in-app prompt
                                PromptCondition rateCondition = RatePromptPolicy.condition;
                                switch (rateCondition.kind) {
                                    case 0: {
                                        // Each prompt keeps its own POSITIVE_ACTION_COUNT_KEY in
                                        // its preferences, and every completion adds one. A stored
                                        // 4 becomes 5, and a missing key starts from 0, giving 1.
                                        int count = rateCondition.getPreferences().getInt("POSITIVE_ACTION_COUNT_KEY", 0) + 1;
                                        rateCondition.getPreferences().edit().putInt("POSITIVE_ACTION_COUNT_KEY", count).apply();
                                        break;
                                    }
                                    default: {
                                        int count = rateCondition.getPreferences().getInt("POSITIVE_ACTION_COUNT_KEY", 0) + 1;
                                        rateCondition.getPreferences().edit().putInt("POSITIVE_ACTION_COUNT_KEY", count).apply();
                                        break;
                                    }
                                }
                                PromptCondition goProCondition = new PromptCondition(GoProDialogPolicy.goProDialogConfig);
                                switch (goProCondition.kind) {
                                    case 0: {
                                        int count = goProCondition.getPreferences().getInt("POSITIVE_ACTION_COUNT_KEY", 0) + 1;
                                        goProCondition.getPreferences().edit().putInt("POSITIVE_ACTION_COUNT_KEY", count).apply();
                                        break;
                                    }
                                    default: {
                                        int count = goProCondition.getPreferences().getInt("POSITIVE_ACTION_COUNT_KEY", 0) + 1;
                                        goProCondition.getPreferences().edit().putInt("POSITIVE_ACTION_COUNT_KEY", count).apply();
                                        break;
                                    }
                                }
                                PromptCondition promoCondition = PromoDialogPolicy.condition;
                                int count = promoCondition.getPreferences().getInt("POSITIVE_ACTION_COUNT_KEY", 0) + 1;
                                promoCondition.getPreferences().edit().putInt("POSITIVE_ACTION_COUNT_KEY", count).apply();
                            } else if (task.isConnectionLost()) {
                                com.bumptech.glide.manager.a_2 requests = this.connectivityHandler.requestManager;
                                // When the requestManager's b flag is set and network type 1 is
                                // down, or its c flag is set and type 0 is down, the connectivity
                                // handler is told through notifyStopped(true). Only otherwise is a
                                // timed retry set.
                                if ((requests.b && !((NetworkChecker) requests.A).isNetworkConnected(1)) || (requests.c && !((NetworkChecker) requests.A).isNetworkConnected(0))) {
                                    int i2 = DownloadService.jobId;
                                    StreamResolver.log("DownloadService");
                                    this.connectivityHandler.notifyStopped(true);
                                } else {
                                    int i3 = DownloadService.jobId;
                                    StreamResolver.log("DownloadService");
                                    // 180000 ms is three minutes after the current wall-clock
                                    // time. At that moment the alarm delivers
                                    // DOWNLOAD_RESTORE_CONNECTION_LOST_DOWNLOADS_IND to
                                    // DownloadService.
                                    long triggerAt = System.currentTimeMillis() + 180000L;
                                    Context context = this.connectivityHandler.context;
                                    Intent restoreIntent = new Intent("DOWNLOAD_RESTORE_CONNECTION_LOST_DOWNLOADS_IND", null, context, DownloadService.class);
                                    int sdk = Build.VERSION.SDK_INT;
                                    // From API 23 on, the alarm is set through
                                    // AlarmUtils.setIdleAlarm with a different PendingIntent flag
                                    // set. Older releases use AlarmManager.set directly.
                                    PendingIntent pi = PendingIntent.getService(context, 0, restoreIntent, sdk >= 23 ? 201326592 : 134217728);
                                    o4_2 alarmHolder = this.connectivityHandler.eventLogger;
                                    if (sdk >= 23) {
                                        AlarmUtils.setIdleAlarm((AlarmManager) alarmHolder.a, triggerAt, pi);
                                    } else {
                                        ((AlarmManager) alarmHolder.a).set(0, triggerAt, pi);
                                    }
                                }
                            }
                            long taskId = task.id;
                            Intent broadcastIntent = new Intent("DOWNLOAD_FINISHED_IND");
                            broadcastIntent.putExtra("DOWNLOAD_ID_PARAM", taskId);
                            ColorAttributes.sendBroadcast(broadcastIntent);
                        }
                        this.notificationManager.dismiss(task.id);
                        long id = task.id;
                        // The id is removed from both maps whatever the outcome. This is where a
                        // worker moved to pausedTasks by detachTask, in the pause, stop or remove
                        // paths, is finally released, which lets stopServiceIfIdle succeed.
                        this.activeTasks.remove(Long.valueOf(id));
                        this.pausedTasks.remove(Long.valueOf(id));
                        // A user-stopped task gets no final notification and no success or failure
                        // event, even when it ended completed or failed.
                        if (!stoppedByUser && (task.isCompleted() || task.isFailed())) {
                            this.notificationManager.updateStatus(task);
                            boolean completed = task.isCompleted();
                            String directory = task.directory;
                            boolean isPrivate = task.isPrivate;
                            if (completed) {
                                String sourceLabel = task.source.url;
                                if (Analytics.eventTracker.isEnabled()) {
                                    Analytics.logEvent(AnalyticsHelper.buildBundle(sourceLabel, directory, isPrivate), "download_successful");
                                }
                            }

                            if (task.isFailed()) {
                                String errName;
                                // Maps the stored error code to a name for the "download_failed"
                                // event. For example, 2006 set by prepareTask becomes
                                // NO_STORAGE_ACCESS, and 1003 or any other code not listed becomes
                                // UNKNOWN.
                                switch (task.errorCode) {
                                    case 1001:
                                        errName = "OTHER_FILE_ERROR";
                                        break;
                                    case 1002:
                                        errName = "UNHANDLED_HTTP_CODE";
                                        break;
                                    case 1004:
                                        errName = "HTTP_DATA_ERROR";
                                        break;
                                    case 1005:
                                        errName = "TOO_MANY_REDIRECTS";
                                        break;
                                    case 1006:
                                        errName = "INSUFFICIENT_SPACE";
                                        break;
                                    case 1007:
                                        errName = "STORAGE_NOT_FOUND";
                                        break;
                                    case 1008:
                                        errName = "CANNOT_RESUME";
                                        break;
                                    case 2000:
                                        errName = "TIMEOUT";
                                        break;
                                    case 2001:
                                        errName = "LOCAL_FILE_DELETED";
                                        break;
                                    case 2002:
                                        errName = "REMOTE_FILE_NOT_FOUND";
                                        break;
                                    case 2003:
                                        errName = "REMOTE_FILE_MODIFIED";
                                        break;
                                    case 2004:
                                        errName = "CONNECTION_LOST";
                                        break;
                                    case 2005:
                                        errName = "BATTERY_LOW";
                                        break;
                                    case 2006:
                                        errName = "NO_STORAGE_ACCESS";
                                        break;
                                    case 2007:
                                        errName = "MALFORMED_M3U8";
                                        break;
                                    case 2008:
                                        errName = "M3U8_MERGE_FAILED";
                                        break;
                                    case 2009:
                                        errName = "M3U8_PLAYLIST_CREATE_FAILED";
                                        break;
                                    case 2010:
                                        errName = "MALFORMED_MPEG_DASH";
                                        break;
                                    case 2011:
                                        errName = "MPEG_DASH_MERGE_FAILED";
                                        break;
                                    case 2012:
                                        errName = "MPEG_DASH_PLAYLIST_CREATE_FAILED";
                                        break;
                                    case 2013:
                                        errName = "MALFORMED_URL";
                                        break;
                                    case 2014:
                                        errName = "REMOTE_FILE_IS_EMPTY";
                                        break;
                                    default:
                                        errName = "UNKNOWN";
                                        break;
                                }

                                String sourceLabel = task.source.url;
                                if (Analytics.eventTracker.isEnabled()) {
                                    Bundle params = AnalyticsHelper.buildBundle(sourceLabel, directory, isPrivate);
                                    // The error name and the MIME type are passed through
                                    // AnalyticsHelper.truncate before being added. The MIME type
                                    // is added only when it is not empty.
                                    params.putString("error_name", AnalyticsHelper.truncate(errName));
                                    String mimeType = task.mimeType;
                                    if (StringUtils.isNotEmpty(mimeType)) {
                                        params.putString("error_aux_info", AnalyticsHelper.truncate(mimeType));
                                    }

                                    Analytics.logEvent(params, "download_failed");
                                }
                            }
                        }
                        // Runs after every finish, so a slot freed by a completed or failed worker
                        // is refilled at once. The idle check then lets the service stop when
                        // nothing is left.
                        this.startQueuedTasks();
                        this.stopServiceIfIdle();
                        break;
                    }
                    // Re-evaluates stored tasks, which happens only when no worker is active, and
                    // asks the connectivity handler to resume. The battery handler is told only
                    // when the battery is not low.
                    case 15:
                        this.resumeStoredTasks();
                        this.connectivityHandler.resumeIfNetwork();
                        if (!StringUtils.isBatteryLow()) {
                            this.jobScheduler.handleBatteryOk();
                        }
                        break;
                    // For every stored record that failed with 2006 (NO_STORAGE_ACCESS) and that
                    // DownloadSession.isRemovable accepts, a
                    // DOWNLOAD_RESUME_WITHOUT_RESPONSE_INTERNAL_IND intent is sent to the service
                    // through startServiceSafely. It is handled in a later batch rather than
                    // retried inline here.
                    case 16: {
                        this.connectivityHandler.resumeIfNetwork();
                        ArrayList<DownloadTask> downloads = DownloadService.getDownloads();
                        for (DownloadTask task : downloads) {
                            if (task.isFailed() && task.errorCode == 2006) {
                                ServiceLocator.getDownloadStore();
                                if (DownloadSession.isRemovable(task)) {
                                    ClassServiceStarter starter = (ClassServiceStarter) this.responseSender.starter;
                                    Intent resumeIntent = new Intent("DOWNLOAD_RESUME_WITHOUT_RESPONSE_INTERNAL_IND",
                                            null, starter.application, starter.serviceClass);
                                    resumeIntent.putExtra("DOWNLOAD_PARAM", task);
                                    starter.startServiceSafely(resumeIntent);
                                }
                            }
                        }
                        break;
                    }
                    case 17:
                        this.connectivityHandler.resumeIfNetwork();
                        break;
                    // The same d_2.p() branch as case 19, plus a call to requestManager.j()
                    // afterwards.
                    case 18: {
                        DownloadJobScheduler scheduler = this.connectivityHandler;
                        if (!com.bumptech.glide.d_2.p()) {
                            scheduler.notifyStopped(false);
                        } else {
                            scheduler.resumeStalled();
                        }

                        scheduler.requestManager.j();
                        break;
                    }
                    case 19: {
                        DownloadJobScheduler scheduler = this.connectivityHandler;
                        if (!com.bumptech.glide.d_2.p()) {
                            scheduler.notifyStopped(false);
                        } else {
                            scheduler.resumeStalled();
                        }
                        break;
                    }
                    // Cases 20 and 21 are handled the same way: the battery handler is told either
                    // handleLowBattery or handleBatteryOk, depending on the current battery state.
                    case 20:
                        if (StringUtils.isBatteryLow()) {
                            this.jobScheduler.handleLowBattery();
                        } else {
                            this.jobScheduler.handleBatteryOk();
                        }
                        break;
                    case 21:
                        if (StringUtils.isBatteryLow()) {
                            this.jobScheduler.handleLowBattery();
                        } else {
                            this.jobScheduler.handleBatteryOk();
                        }
                        break;
                    // Applies the current "downloadShowProgressNotification" preference to every
                    // stored download. A progress notification is shown for each when it is on,
                    // and each one's notification is dismissed when it is off.
                    case 22:
                        if (AppSettings.preferences.getBoolean("downloadShowProgressNotification", AppSettings.showProgressNotificationDefault)) {
                            for (DownloadTask task : DownloadService.getDownloads()) {
                                this.notificationManager.showProgress(task);
                            }
                        } else {
                            for (DownloadTask task : DownloadService.getDownloads()) {
                                this.notificationManager.dismiss(task.id);
                            }
                        }
                        break;
                    // A scheduled job has started. The connection job, which needs API 24, re-runs
                    // the network check and stores its id in connectivityHandler.attempts. The
                    // battery job, which needs API 26, re-runs the battery check and stores its id
                    // in scheduledJobId. A value other than -1 already in place is only logged
                    // before being overwritten.
                    case 23: {
                        int jobId = extras.getInt("SCHEDULED_JOB_ID_PARAM");
                        int sdk = Build.VERSION.SDK_INT;
                        if (sdk >= 24 && jobId == OnConnectionAvailableJob.jobId) {
                            if (!com.bumptech.glide.d_2.p()) {
                                this.connectivityHandler.notifyStopped(false);
                            } else {
                                this.connectivityHandler.resumeStalled();
                            }

                            this.connectivityHandler.requestManager.j();
                            if (this.connectivityHandler.attempts != -1) {
                                int i4 = DownloadService.jobId;
                                StreamResolver.log("DownloadService");
                            }

                            this.connectivityHandler.attempts = jobId;
                            break;
                        }
                        if (sdk >= 26 && jobId == OnBatteryChargedJob.jobId) {
                            if (StringUtils.isBatteryLow()) {
                                this.jobScheduler.handleLowBattery();
                            } else {
                                this.jobScheduler.handleBatteryOk();
                            }

                            if (this.jobScheduler.scheduledJobId != -1) {
                                int i4 = DownloadService.jobId;
                                StreamResolver.log("DownloadService");
                            }

                            this.jobScheduler.scheduledJobId = jobId;
                        }
                        break;
                    }
                    // A scheduled job has stopped. The matching handler is told to stop, and its
                    // stored job id is reset to -1, the value case 23 treats as no job running.
                    case 24: {
                        int jobId = extras.getInt("SCHEDULED_JOB_ID_PARAM");
                        int sdk = Build.VERSION.SDK_INT;
                        if (sdk >= 24 && jobId == OnConnectionAvailableJob.jobId) {
                            this.connectivityHandler.notifyStopped(false);
                            this.connectivityHandler.attempts = -1;
                            break;
                        }
                        if (sdk >= 26 && jobId == OnBatteryChargedJob.jobId) {
                            this.jobScheduler.handleLowBattery();
                            this.jobScheduler.scheduledJobId = -1;
                        }
                        break;
                    }
                    case 26:
                        this.resumeStoredTasks();
                        break;
                    // Retries the record carried in the intent itself, not one reloaded from the
                    // store, and only when canRetry allows it. Nothing is broadcast back.
                    case 27: {
                        DownloadTask stopTask = (DownloadTask) extras.get("DOWNLOAD_PARAM");
                        if (stopTask.canRetry()) {
                            this.retryTask(stopTask);
                        }
                        break;
                    }
                    // Stops a download with the given error code. An active worker is detached,
                    // stored as state 4 with that code, and stopped on its own thread when it
                    // supports resume or forceStop is set. Without such a worker, the code is
                    // stored only when the record says it is not running.
                    case 28: {
                        DownloadTask task2 = (DownloadTask) extras.get("DOWNLOAD_PARAM");
                        int errorCode = extras.getInt("DOWNLOAD_ERROR_CODE_PARAM");
                        boolean forceStop = extras.getBoolean("DOWNLOAD_FORCE_STOP_PARAM");
                        DownloadWorker dlTask = this.activeTasks.get(task2.id);
                        if (dlTask != null && (dlTask.supportsResume() || forceStop)) {
                            this.detachTask(task2.id);
                            DownloadSession sess = ServiceLocator.getDownloadStore();
                            sess.setStatusWithCode(4, errorCode, task2.id);
                            this.notificationManager.dismiss(task2.id);
                            new StopDownloadThread(this, dlTask, 4, errorCode).start();
                        } else if (!task2.isRunning()) {
                            DownloadSession sess = ServiceLocator.getDownloadStore();
                            sess.setStatusWithCode(4, errorCode, task2.id);
                        }
                        break;
                    }
                    // Actions without a handler are only logged; KeyCodeMapper.actionName is
                    // called but its result is not used.
                    default: {
                        int i4 = DownloadService.jobId;
                        KeyCodeMapper.actionName(action);
                        StreamResolver.log("DownloadService");
                        break;
                    }
                }
            }

            // Runs after every batch, including the empty batch left by a poll timeout, so the
            // service stops within about a second of becoming idle.
            this.stopServiceIfIdle();
        }
    }
}
