/*
 * Each method casts this to NotificationHelper and forwards the call. Every concrete subclass must
 * therefore be a NotificationHelper, or the first call throws ClassCastException.
 */
package app.download.scheduler;

import app.model.DownloadTask;
import base.ObjectWrapper;

/**
 * The download notifications as the download service thread calls them; NotificationHelper does
 * the work.
 */
public abstract class BrowserTab extends ObjectWrapper {
    public com.google.android.gms.internal.measurement.o4_2 notifier;

    public BrowserTab(Object owner) {
        super(owner);
    }

    public final void updateStatus(DownloadTask download) {
        ((NotificationHelper) this).showResultNotification(download);
    }

    public final boolean showProgress(DownloadTask download) {
        return ((NotificationHelper) this).showProgressNotification(download);
    }

    public final void dismiss(long id) {
        ((NotificationHelper) this).cancelNotification(id);
    }
}
