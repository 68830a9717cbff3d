/*
 * Forwards every ProgressListener call to the listener field of target, which is cast to
 * DownloadTask. The progress of one file therefore lands on that task's own listener.
 */
package app.callback;

import download.ProgressListener;

/**
 * Holds the object a callback belongs to: the batch task whose listener the file downloads of a
 * batch report to, or the notification helper that the notification updater refreshes.
 */
public final class ConfigWrapper implements ProgressListener {
    public final Object target;

    public ConfigWrapper(Object target) {
        this.target = target;
    }

    private ProgressListener listener() {
        // The field is read on every call, so a listener set on the task later is the one that
        // gets used.
        return ((download.DownloadTask) target).listener;
    }

    @Override
    public void onFailure() {
        listener().onFailure();
    }

    @Override
    public boolean isPaused() {
        return listener().isPaused();
    }

    @Override
    public boolean isConnectionLost() {
        return listener().isConnectionLost();
    }

    @Override
    public void onProgress(long bytes) {
        listener().onProgress(bytes);
    }

    @Override
    public int getNetworkState() {
        return listener().getNetworkState();
    }
}
