/*
 * Bundles the activity, request and downloads so the move can be started later from either
 * permission outcome. Every entry point builds a fresh task and queues it on AsyncTask's serial
 * executor.
 */
package storagemove;

import android.app.Activity;
import android.os.AsyncTask;

import app.dialog.AsyncDialogTask;
import app.promo.TrackedRequest;
import media.Downloads;
import tasks.CancellableRequest;
import tasks.PendingAction;

/**
 * The move of the downloads into a new download folder, waiting for the storage permission:
 * proceed() (also cancel() and run(), as the permission results call it) starts the move
 * (AsyncDialogTask type 0) of request's files.
 */
public final class MoveRequest implements CancellableRequest, PendingAction {
    public final Activity activity;
    public final TrackedRequest request;
    public final Downloads downloads;

    public MoveRequest(Activity activity, TrackedRequest request, Downloads downloads) {
        this.activity = activity;
        this.request = request;
        this.downloads = downloads;
    }

    public void proceed() {
        // The serial executor runs this task only after any earlier task on it has finished; a
        // second call queues a second move rather than reusing this one.
        new AsyncDialogTask(activity, request, downloads).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Object[0]);
    }

    @Override
    public void cancel() {
        proceed();
    }

    @Override
    public void run() {
        proceed();
    }
}
