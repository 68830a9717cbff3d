/*
 * Builds and shows download notifications: a progress notification while a download is active, and
 * finish or error notifications plus optional vibration once it ends. Each show method copies the
 * download's values into a reused argument holder and throws RuntimeException if a required value
 * is missing. On Android 8.0 and up it then creates its channel once per process, guarded by a
 * static flag. Finally it builds the notification and passes it to the inherited notifier under an
 * id derived from the download id: progress uses id + 1000, and finish and error use id + 2000.
 * AppSettings preferences gate each kind of notification and vibration.
 */
package app.download.scheduler;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;

import channels.ChannelHelper;

import com.google.android.gms.internal.measurement.o4_2;

import notification.NotificationBuilder;
import notification.NotificationManagerWrapper;
import notification.VibrationEffects;

import base.ObjectWrapper;
import builders.ErrorNotificationBuilder;
import builders.FinishNotificationBuilder;
import app.download.util.DownloadUtils;
import app.download6.DownloadErrorMessages;
import app.logging.BrowserUtils;
import app.media2.MediaDetails;
import app.media2.MediaGroup;
import app.media2.MediaItem;
import app.model.DownloadTask;
import app.prefs.PrefsReader;
import app.text.StringUtils;
import settings2.AppSettings;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

public final class NotificationHelper extends BrowserTab {

    /**
     * Argument holders reused on every call and not created here. They must be assigned before the
     * show methods run, or those methods throw NullPointerException. Each call overwrites the
     * previous download's values.
     */
    public MediaGroup finishBuilder;
    public MediaItem errorBuilder;
    public MediaDetails progressBuilder;

    public NotificationHelper(Object owner) {
        super(owner);
    }

    /**
     * Uses the progress offset: download 5 maps to 1005, the same id showProgressNotification
     * used. The cast applies before the addition, so only the low 32 bits of the id count.
     */
    public final void cancelNotification(long id) {
        notifier.f((int) id + 1000);
    }



    /**
     * Handles a download that has ended. A completed download can get a finish notification and a
     * failed one an error notification, each only when its preference is on. Both use id + 2000,
     * so download 7 becomes 2007 in either case. Vibration is triggered directly only on Android
     * 7.1 (API 25) and older; from 8.0 the finish and error channels are created with vibration
     * enabled instead.
     */
    public final void showResultNotification(DownloadTask download) {
        boolean defVal = AppSettings.showFinishNotificationDefault;
        PrefsReader preferences = AppSettings.preferences;
        if (preferences.getBoolean("downloadShowFinishNotification", defVal) && download.isCompleted()) {
            // The download's nameHash becomes the title; a null one aborts with RuntimeException
            // before any channel or notification work.
            String title = download.nameHash;
            FinishNotificationBuilder args = finishBuilder;
            args.title = title;
            if (title == null) {
                throw new RuntimeException("Title not set in download finish notification builder");
            }
            // Because the static flag stays true once set, the channel is set up on the first
            // finish notification of the process and skipped on later ones.
            if (Build.VERSION.SDK_INT >= 26 && !FinishNotificationBuilder.channelCreated) {
                Uri sound = Settings.System.DEFAULT_NOTIFICATION_URI;
                AudioAttributes attributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
                String channelName = StringUtils.getString(R.string.notificationDownloadFinishedChannelName);
                // One-element pattern holding 500 ms, applied to the channel's vibration below.
                long[] pattern = new long[1];
                Vibrator vibrator = (Vibrator) BrowserUtils.application.getSystemService(Context.VIBRATOR_SERVICE);
                pattern[0] = 500L;
                Application application = BrowserUtils.application;
                NotificationManagerWrapper managerWrapper = new NotificationManagerWrapper(application);
                int sdkVersion = Build.VERSION.SDK_INT;
                NotificationChannel channel;
                if (sdkVersion < 26) {
                    channel = null;
                } else {
                    ChannelHelper.prepare();
                    channel = ChannelHelper.create("DOWNLOAD_FINISH_CHANNEL_ID", channelName, 2);
                    ChannelHelper.applyDescription(channel);
                    ChannelHelper.applyGroup(channel);
                    channel.setShowBadge(true);
                    channel.setSound(sound, attributes);
                    channel.enableLights(false);
                    ChannelHelper.applyLightColor(channel);
                    channel.setVibrationPattern(pattern);
                    channel.enableVibration(true);
                }
                if (sdkVersion >= 26) {
                    managerWrapper.manager.createNotificationChannel(channel);
                }
                FinishNotificationBuilder.channelCreated = true;
            }
            // Must use the channel id registered above, so that on 8.0 and up the notification
            // goes to the channel configured there.
            NotificationBuilder builder = new NotificationBuilder(BrowserUtils.application, "DOWNLOAD_FINISH_CHANNEL_ID");
            builder.notification.icon = R.drawable.ic_stat_notify_download_finished;
            builder.contentTitle = NotificationBuilder.limitText(args.title);
            builder.contentText = NotificationBuilder.limitText(StringUtils.getString(R.string.notificationDownloadFinishedText));
            builder.contentIntent = com.bumptech.glide.c_2.x(BrowserUtils.application, "SHOW_FILE_VIEW_PARAM");
            builder.addFlag(16);
            Notification notification = builder.build();
            int notificationId = (int) download.id + 2000;
            notifier.p(notificationId, notification);
        }

        // Independent of the finish branch: isCompleted and isFailed decide which branch applies
        // to a given download.
        if (preferences.getBoolean("downloadShowErrorNotification", AppSettings.showErrorNotificationDefault) && download.isFailed()) {
            String title = download.nameHash;
            ErrorNotificationBuilder errorArgs = errorBuilder;
            errorArgs.title = title;
            // If this error code yields a null message, the check below throws before anything is
            // shown.
            String text = errorArgs.text = DownloadErrorMessages.getErrorMessage(download.errorCode);
            if (errorArgs.title == null) {
                throw new RuntimeException("Title not set in download error notification builder");
            }
            if (text == null) {
                throw new RuntimeException("Text not set in download error notification builder");
            }
            if (Build.VERSION.SDK_INT >= 26 && !ErrorNotificationBuilder.channelCreated) {
                Uri sound = Settings.System.DEFAULT_NOTIFICATION_URI;
                AudioAttributes attributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
                String channelName = StringUtils.getString(R.string.notificationDownloadErrorChannelName);
                long[] pattern = new long[1];
                Vibrator vibrator = (Vibrator) BrowserUtils.application.getSystemService(Context.VIBRATOR_SERVICE);
                pattern[0] = 500L;
                Application application = BrowserUtils.application;
                NotificationManagerWrapper managerWrapper = new NotificationManagerWrapper(application);
                int sdkVersion = Build.VERSION.SDK_INT;
                NotificationChannel channel;
                if (sdkVersion < 26) {
                    channel = null;
                } else {
                    ChannelHelper.prepare();
                    channel = ChannelHelper.create("DOWNLOAD_ERROR_CHANNEL_ID", channelName, 2);
                    ChannelHelper.applyDescription(channel);
                    ChannelHelper.applyGroup(channel);
                    channel.setShowBadge(true);
                    channel.setSound(sound, attributes);
                    channel.enableLights(false);
                    ChannelHelper.applyLightColor(channel);
                    channel.setVibrationPattern(pattern);
                    channel.enableVibration(true);
                }
                if (sdkVersion >= 26) {
                    managerWrapper.manager.createNotificationChannel(channel);
                }
                ErrorNotificationBuilder.channelCreated = true;
            }
            NotificationBuilder builder = new NotificationBuilder(BrowserUtils.application, "DOWNLOAD_ERROR_CHANNEL_ID");
            builder.notification.icon = R.drawable.ic_stat_notify_download_error;
            builder.contentTitle = NotificationBuilder.limitText(errorArgs.title);
            // The body is the error message inserted into the downloadErrorMsgPrefix format
            // string.
            builder.contentText = NotificationBuilder.limitText(StringUtils.formatString(R.string.downloadErrorMsgPrefix, errorArgs.text));
            builder.contentIntent = com.bumptech.glide.c_2.x(BrowserUtils.application, "SHOW_DOWNLOAD_VIEW_PARAM");
            builder.addFlag(16);
            Notification notification = builder.build();
            // Same offset as the finish notification, so a download's finish and error
            // notifications share one id.
            int notificationId = (int) download.id + 2000;
            notifier.p(notificationId, notification);
        }

        int sdkVersion = Build.VERSION.SDK_INT;
        // Runs only on API 25 and older, since newer versions carry vibration on the channel. It
        // vibrates for 500 ms when the device has a vibrator.
        if (sdkVersion <= 25 && preferences.getBoolean("downloadVibrateOnFinish", AppSettings.vibrateOnFinishDefault) && download.isCompleted()) {
            Vibrator vibrator = (Vibrator) MyApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator.hasVibrator()) {
                if (sdkVersion >= 26) {
                    vibrator.vibrate(VibrationEffects.defaultEffect());
                } else {
                    vibrator.vibrate(500L);
                }
            }
        }

        // The same rule for failed downloads, gated by downloadVibrateOnError.
        if (sdkVersion <= 25 && preferences.getBoolean("downloadVibrateOnError", AppSettings.vibrateOnErrorDefault) && download.isFailed()) {
            Vibrator vibrator = (Vibrator) MyApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator.hasVibrator()) {
                if (sdkVersion >= 26) {
                    vibrator.vibrate(VibrationEffects.defaultEffect());
                } else {
                    vibrator.vibrate(500L);
                }
            }
        }
    }



    /**
     * Shows or refreshes the progress notification for an active download and returns true.
     * Returns false, showing nothing, when the preference is off or the download is not active.
     * The label switches to the merging text when the download is running with errorCode 4;
     * otherwise it uses the downloading text.
     */
    public final boolean showProgressNotification(DownloadTask download) {
        boolean defVal = AppSettings.showProgressNotificationDefault;
        boolean showProgress = AppSettings.preferences.getBoolean("downloadShowProgressNotification", defVal);
        boolean defaultIndeterminate = false;
        if (showProgress && download.isActive()) {
            String title = download.nameHash;
            MediaDetails userData = progressBuilder;
            userData.title = title;
            userData.label = StringUtils.getString(download.isRunning() && download.errorCode == 4
                    ? R.string.notificationDownloadProgressMergingFilesText
                    : R.string.notificationDownloadProgressDownloadingText);
            // Done and total are widened to long before multiplying, so done * 100 cannot overflow
            // an int. For example, 250 of 1000 gives 25, and a total of 0 or less gives 0 instead
            // of dividing by zero.
            int[] progress = StringUtils.getProgress(download);
            long done = progress[0];
            long total = progress[1];
            userData.count = total > 0L ? (int) (done * 100L / total) : 0;
            // Queued downloads count as pending; this flag later chooses both the text and the bar
            // style.
            Boolean pending = userData.enabled = download.isQueued();
            if (userData.title == null) {
                throw new RuntimeException("Title not set in download progress notification builder");
            }
            if (userData.label == null) {
                throw new RuntimeException("Text not set in download progress notification builder");
            }
            if (userData.count == null) {
                throw new RuntimeException("Percent progress not set in download progress notification builder");
            }
            if (pending == null) {
                throw new RuntimeException("IsPending flag not set in download progress notification builder");
            }

            // The progress channel is created once per process, with no badge and vibration off,
            // guarded by the static DownloadUtils.started flag.
            if (Build.VERSION.SDK_INT >= 26 && !DownloadUtils.started) {
                Uri sound = Settings.System.DEFAULT_NOTIFICATION_URI;
                AudioAttributes attributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
                String channelName = StringUtils.getString(R.string.notificationDownloadProgressChannelName);
                Application application = BrowserUtils.application;
                NotificationManagerWrapper managerWrapper = new NotificationManagerWrapper(application);
                int sdkVersion = Build.VERSION.SDK_INT;
                NotificationChannel channel = null;
                if (sdkVersion >= 26) {
                    ChannelHelper.prepare();
                    channel = ChannelHelper.create("DOWNLOAD_PROGRESS_CHANNEL_ID", channelName, 2);
                    ChannelHelper.applyDescription(channel);
                    ChannelHelper.applyGroup(channel);
                    channel.setShowBadge(false);
                    channel.setSound(sound, attributes);
                    channel.enableLights(false);
                    ChannelHelper.applyLightColor(channel);
                    channel.setVibrationPattern(null);
                    channel.enableVibration(false);
                }
                if (sdkVersion >= 26) {
                    managerWrapper.manager.createNotificationChannel(channel);
                }
                DownloadUtils.started = true;
            }

            NotificationBuilder arguments = new NotificationBuilder(BrowserUtils.application, "DOWNLOAD_PROGRESS_CHANNEL_ID");
            arguments.notification.icon = R.drawable.ic_stat_notify_download_progress;
            arguments.contentTitle = NotificationBuilder.limitText(userData.title);
            // A pending download shows userData.url as its text. Otherwise the label is shown,
            // with the percent appended only when it is not zero, for example label + " (25%)".
            arguments.contentText = NotificationBuilder.limitText(userData.enabled.booleanValue()
                    ? userData.url
                    : userData.count.intValue() == 0 ? userData.label : userData.label + " (" + userData.count + "%)");
            // A pending download shows an empty bar; a running one at 0% shows an indeterminate bar
            int percent = userData.enabled.booleanValue() ? 0 : userData.count.intValue();
            // Examples: running at 25% gives progress 25 with a determinate bar; running at 0%
            // gives progress 0 with an indeterminate bar; pending gives progress 0 with a
            // determinate bar.
            boolean indeterminate = !userData.enabled.booleanValue() && userData.count.intValue() == 0 ? true : defaultIndeterminate;
            arguments.progressMax = 100;
            arguments.progress = percent;
            arguments.progressIndeterminate = indeterminate;
            arguments.addFlag(2);
            arguments.contentIntent = com.bumptech.glide.c_2.x(BrowserUtils.application, "SHOW_DOWNLOAD_VIEW_PARAM");
            Notification notification = arguments.build();
            // The same id + 1000 offset that cancelNotification uses for this download.
            int notificationId = (int) download.id + 1000;
            notifier.p(notificationId, notification);
            return true;
        }

        return false;
    }
}
