/*
 * Copies one app.model.DownloadTask into final fields at construction, giving each value the name
 * of the column it fills. Nothing is read from the source afterwards.
 */
package model;

import net.jalvovia.RequestKey;

/**
 * A download as its row of the download table stores it, column by column (see
 * app.model.DownloadTask for the meaning of each).
 */
public final class DownloadTask {
    public final long id;
    public final String path;
    public final boolean isDynamic;
    public final boolean wasPathCreated;
    public final RequestKey request;
    public final String origin;
    public final long downloaded;
    public final long timeRecorded;
    public final long size;
    public final long auxProgress;
    public final long auxTime;
    public final int status;
    public final int subStatus;
    public final String auxErrorInfo;

    /**
     * Primitive fields are copied, so later changes to task do not show here. request and the
     * string fields refer to the same objects task held.
     */
    public DownloadTask(app.model.DownloadTask task) {
        this.id = task.id;
        this.path = task.name;
        this.isDynamic = task.isPrivate;
        this.wasPathCreated = task.isWifiOnly;
        this.request = task.source;
        this.origin = task.directory;
        this.downloaded = task.bytesTotal;
        this.timeRecorded = task.speed;
        this.size = task.size;
        this.auxProgress = task.eta;
        this.auxTime = task.createdAt;
        this.status = task.state;
        this.subStatus = task.errorCode;
        this.auxErrorInfo = task.mimeType;
    }
}
