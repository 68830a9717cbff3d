/*
 * Holds recording status labels, each looked up once through StringUtils.getString when the class
 * is first initialized.
 */
package app.download6;

import valnonix.apps.vd.R;

import app.text.StringUtils;

public abstract class RecordingStatus {
    /**
     * Because these are static final, the values stay fixed after class initialization and do not
     * follow a later change of language or resources.
     */
    public static final String failedStatus = StringUtils.getString(R.string.recordingFailed);
    public static final String pendingStatus = StringUtils.getString(R.string.recordingPending);
    public static final String runningStatus = StringUtils.getString(R.string.recordingRunning);
    public static final String successStatus = StringUtils.getString(R.string.recordingSuccessful);
    /**
     * The four sub-status labels below come from resources named for the running state.
     */
    public static final String preparingSubStatus = StringUtils.getString(R.string.recordingSubStatusRunningPreparingRecording);
    public static final String waitingSubStatus = StringUtils.getString(R.string.recordingSubStatusRunningWaitingForStream);
    public static final String finishingSubStatus = StringUtils.getString(R.string.recordingSubStatusRunningFinishingRecording);
    public static final String mergingSubStatus = StringUtils.getString(R.string.recordingSubStatusRunningMergingFiles);
}
