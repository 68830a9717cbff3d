/*
 * Holds localized labels for download states, read once from string resources into static final
 * fields when the class initializes.
 */
package app.download6;

import text.StringUtils;
import valnonix.apps.vd.R;

public abstract class DownloadStatusMessages {

    public final static String failedStatus = StringUtils.getString(R.string.downloadFailed);
    public final static String pausedStatus = StringUtils.getString(R.string.downloadPaused);
    public final static String pendingStatus = StringUtils.getString(R.string.downloadPending);
    public final static String runningStatus = StringUtils.getString(R.string.downloadRunning);
    public final static String successfulStatus = StringUtils.getString(R.string.downloadSuccessful);

    /**
     * These sub-status labels are kept apart from the five main statuses above, and like them they
     * are resolved once and never change afterwards.
     */
    public final static String preparingSubStatus = StringUtils.getString(R.string.downloadSubStatusRunningPreparingDownload);
    public final static String mergingSubStatus = StringUtils.getString(R.string.downloadSubStatusRunningMergingFiles);

}
