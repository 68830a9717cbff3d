/*
 * isBatteryLow reads the threshold from settings and the sticky battery broadcast. When it is
 * true, handleLowBattery sends a stop-with-error intent for each active download and schedules a
 * job that needs charging. handleBatteryOk later finds downloads that failed with the same code
 * 2005 and sends resume intents. BatteryLevelReceiver turns battery broadcasts into one service
 * intent, so the service decides which handler to run. All work goes through DownloadService
 * intents built from the broadcaster's application and service class.
 */
package app.power;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import java.util.ArrayList;

import app.browser5.DownloadStore;
import app.logging.BrowserUtils;
import app.model.DownloadTask;
import app.service.ClassServiceStarter;
import app.stream.StreamResolver;
import settings2.AppSettings;
import valnonix.apps.vd.application.MyApplication;
import valnonix.apps.vd.downloadmanager.job.OnBatteryChargedJob;
import valnonix.apps.vd.downloadmanager.receiver.PowerConnectDisconnectReceiver;
import valnonix.apps.vd.downloadmanager.service.DownloadService;

/**
 * Stops downloads while the battery is below the user's threshold and not charging, and resumes
 * them when it is charged again, through the service's internal intents.
 */
public final class BatteryWatcher {
    public final Object context;
    public final Object resolver = new StreamResolver(16);
    public final Object powerReceiver = new PowerConnectDisconnectReceiver();
    public final Object batteryReceiver = new BatteryLevelReceiver();
    public final ClassServiceStarter broadcaster = new ClassServiceStarter(DownloadService.class);
    /** The id of the battery job that is running, -1 when none. */
    public int scheduledJobId = -1;

    public BatteryWatcher(Context context) {
        this.context = context;
    }

    /**
     * True when a threshold is set ("downloadBatteryThreshold", 0 is off) and the battery is below
     * it without charging.
     */
    public static boolean isBatteryLow() {
        int threshold;
        try {
            // The preference is stored as a string. A missing value falls back to the default, and
            // text that is not a number makes the method answer false instead of throwing.
            threshold = Integer.parseInt(AppSettings.preferences.getString("downloadBatteryThreshold", AppSettings.batteryThresholdDefault));
        } catch (Exception e) {
            return false;
        }
        // A threshold of 0 or below turns the check off.
        if (threshold <= 0) {
            return false;
        }
        // Registering a null receiver for the sticky battery action registers nothing and returns
        // the last battery intent, or null when there is none.
        Intent status = BrowserUtils.application.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (status == null) {
            return false;
        }
        int plugged = status.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Any plugged-in source counts as not low. So does a missing level or a scale of zero,
        // which also keeps the division below from dividing by zero.
        if (plugged != 0 || level < 0 || scale <= 0) {
            return false;
        }
        // Integer percent, e.g. level 30 of scale 200 gives 15, which is low for a threshold of 20
        // but not for 15.
        return level * 100 / scale < threshold;
    }

    /**
     * Asks the system to run OnBatteryChargedJob once the device charges (API 26+).
     */
    public static void scheduleJob() {
        // The job is only scheduled on API 26 and above; on older devices this returns without
        // scheduling anything.
        if (Build.VERSION.SDK_INT < 26) return;
        StreamResolver.buildUrl("OnBatteryChargedJob_DM");
        JobInfo.Builder builder = new JobInfo.Builder(OnBatteryChargedJob.jobId,
                new ComponentName(MyApplication.getInstance(), OnBatteryChargedJob.class));
        // The system runs the job only while the device is charging, which is when stopped
        // downloads can be resumed.
        builder.setRequiresCharging(true);
        ((JobScheduler) MyApplication.getInstance().getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(builder.build());
    }

    /**
     * Stops every queued or starting download with error 2005 and schedules the charging job.
     */
    public final void handleLowBattery() {
        boolean stopped = false;
        // The service's download list is cast to an ArrayList of DownloadTask.
        for (DownloadTask task : (ArrayList<DownloadTask>) DownloadService.getDownloads()) {
            // Only queued or starting downloads are stopped; downloads in any other state are left
            // alone.
            if (!task.isQueued() && !task.isStarting()) continue;
            Intent intent = new Intent("DOWNLOAD_STOP_WITH_ERROR_INTERNAL_IND", null, broadcaster.application, broadcaster.serviceClass);
            intent.putExtra("DOWNLOAD_PARAM", task);
            intent.putExtra("DOWNLOAD_ERROR_CODE_PARAM", 2005);
            // Code 2005 marks the stop as battery-caused. handleBatteryOk resumes only downloads
            // that failed with this same code.
            intent.putExtra("DOWNLOAD_FORCE_STOP_PARAM", true);
            broadcaster.startServiceSafely(intent);
            stopped = true;
        }
        // The job is scheduled only when at least one download was stopped, so a call that stops
        // nothing schedules nothing.
        if (stopped) {
            scheduleJob();
        }
    }

    /**
     * Resumes the downloads that were stopped for a low battery and can be resumed.
     */
    public final void handleBatteryOk() {
        for (DownloadTask task : (ArrayList<DownloadTask>) DownloadService.getDownloads()) {
            // A download is resumed only if it failed with code 2005 and DownloadStore.isRemovable
            // accepts it. Failures with other codes stay failed.
            if (!task.isFailed() || task.errorCode != 2005 || !DownloadStore.isRemovable(task)) continue;
            Intent intent = new Intent("DOWNLOAD_RESUME_WITHOUT_RESPONSE_INTERNAL_IND", null, broadcaster.application, broadcaster.serviceClass);
            intent.putExtra("DOWNLOAD_PARAM", task);
            broadcaster.startServiceSafely(intent);
        }
    }

    /**
     * Passes battery level changes to the service while it runs, as a charger-state change.
     */
    public static final class BatteryLevelReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skips the sticky battery intent that is delivered right when the receiver is
            // registered, so only real changes reach the service.
            if (isInitialStickyBroadcast()) return;
            // A new starter is built on every broadcast because this static receiver cannot reach
            // the outer watcher's broadcaster.
            ClassServiceStarter starter = new ClassServiceStarter(DownloadService.class);
            starter.startServiceSafely(new Intent("DOWNLOAD_BATTERY_CHARGER_STATE_CHANGE_IND", null, starter.application, starter.serviceClass));
        }
    }
}
