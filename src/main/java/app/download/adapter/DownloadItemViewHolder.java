/*
 * bind sets the title and the menu button's tag, then runs updateProgress. updateProgress sets the
 * status, size, speed, remaining-time, error and percent views from the same task, so a later
 * progress tick can call it alone. statusOf is static and reads only state and errorCode.
 */
package app.download.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import app.download.util.DownloadUtils;
import app.download6.DownloadErrorMessages;
import app.download6.DownloadStatusMessages;
import app.model.DownloadTask;
import app.util.AppInitializer;
import text.StringUtils;
import valnonix.apps.vd.R;

/**
 * The row of a file download: name, state, bytes downloaded of the size, speed and time left while
 * it runs, the error of a failed one and a round progress view.
 */
public final class DownloadItemViewHolder extends BaseDownloadItemViewHolder {
    public TextView titleView;
    public View statusRow;
    public View infoLayout;
    public TextView statusText;
    public View etaRow;
    public TextView etaText;
    public TextView sizeText;
    public View transferRow;
    public TextView speedText;
    public ImageView speedIcon;
    public TextView errorText;
    public DonutProgress progressView;
    public View tagView;

    public DownloadItemViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(DownloadTask download) {
        titleView.setText(download.nameHash);
        updateProgress(download);
        // The id on the button tells its menu which task the row shows.
        tagView.setTag(download.id);
    }

    /** The state text; a running task shows its sub-state while it prepares or merges. */
    public static String statusOf(DownloadTask download) {
        // Any state value other than 0 to 3 reads as failed. In state 1, errorCode holds a
        // sub-state rather than an error: 1 is preparing, 4 is merging, and any other value is
        // plain running.
        switch (download.state) {
            case 0:
                return DownloadStatusMessages.pendingStatus;
            case 1:
                if (download.errorCode == 1) {
                    return DownloadStatusMessages.preparingSubStatus;
                }
                return download.errorCode == 4 ? DownloadStatusMessages.mergingSubStatus : DownloadStatusMessages.runningStatus;
            case 2:
                return DownloadStatusMessages.pausedStatus;
            case 3:
                return DownloadStatusMessages.successfulStatus;
            default:
                return DownloadStatusMessages.failedStatus;
        }
    }

    @Override
    public void updateProgress(DownloadTask download) {
        statusText.setText(statusOf(download));
        // bytesTotal is what this row shows as the bytes downloaded so far. bytesDone is shown
        // below as the speed in bytes per second.
        long done = download.bytesTotal;
        String sizeLine = AppInitializer.formatBytes(done);
        if (download.hasSize()) {
            sizeLine = sizeLine + " / " + AppInitializer.formatBytes(download.size);
        }
        sizeText.setText(sizeLine);
        // A merge counts as running but moves no bytes, so errorCode 4 hides the speed views.
        boolean running = download.isRunning() && download.errorCode != 4;
        transferRow.setVisibility(running ? View.VISIBLE : View.GONE);
        speedText.setVisibility(running ? View.VISIBLE : View.GONE);
        speedIcon.setVisibility(running ? View.VISIBLE : View.GONE);
        speedText.setText(AppInitializer.formatBytes(download.bytesDone) + "/s");
        // The remaining time needs a known size not yet reached and a nonzero speed, which also
        // keeps the division below from dividing by zero. Example: size 10,000,000, bytesTotal
        // 4,000,000 and bytesDone 500,000 give (10,000,000 - 4,000,000) / 500,000 = 12 for
        // formatDuration.
        boolean showEta = running && download.hasSize() && download.bytesDone > 0 && download.size > done;
        etaRow.setVisibility(showEta ? View.VISIBLE : View.GONE);
        etaText.setVisibility(showEta ? View.VISIBLE : View.GONE);
        if (showEta) {
            etaText.setText(DownloadUtils.formatDuration((download.size - done) / download.bytesDone));
        }
        // The error line puts the message DownloadErrorMessages gives for errorCode after the
        // downloadErrorMsgPrefix text.
        if (download.isFailed()) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(StringUtils.getString(R.string.downloadErrorMsgPrefix, DownloadErrorMessages.getErrorMessage(download.errorCode)));
        } else {
            errorText.setVisibility(View.GONE);
        }
        int percent;
        // eta is clamped to 0..100 here, so an out-of-range merge value cannot overflow the donut.
        if (download.isRunning() && download.errorCode == 4 && download.hasEta()) {
            // Merging: the merge's own percent.
            percent = (int) Math.min(100, Math.max(0, download.eta));
        } else if (download.isCompleted()) {
            percent = 100;
        } else {
            // bytesTotal over size, capped at 100: 4,000,000 of 10,000,000 gives 40. An unknown or
            // zero size shows 0 instead of dividing by zero.
            percent = download.hasSize() && download.size > 0 ? (int) Math.min(100, done * 100 / download.size) : 0;
        }
        progressView.setMax(100);
        progressView.setProgress(percent);
    }
}
