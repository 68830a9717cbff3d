package app.download5;

import extractor.Cancellable;

// Reports cancellation whenever the owning task's state is not 1,
// so any other state transition aborts the download.
public final class CancelledChecker implements Cancellable {
    public final SegmentDownloadTask task;

    public CancelledChecker(SegmentDownloadTask task, int arg) {
        this.task = task;
    }

    @Override
    public final boolean isCancelled() {
        // Checked on every call, so a state change made on another thread stops the download
        // without a separate flag.
        return task.getState() != 1;
    }
}
