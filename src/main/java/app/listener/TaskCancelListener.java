/*
 * A click stops the temp store's work before calling task.cancel(true). onCancel can also run
 * alone, without cancelling the task.
 */
package app.listener;

import android.content.DialogInterface;

import app.task.ConversionTask;

/** The conversion dialog's cancel: stops the running muxer and the task. */
public final class TaskCancelListener implements DialogInterface.OnClickListener {
    public final ConversionTask task;

    public TaskCancelListener(ConversionTask task) {
        this.task = task;
    }

    public void onCancel() {
        task.tempStore.cancel();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        onCancel();
        task.cancel(true);
    }
}
