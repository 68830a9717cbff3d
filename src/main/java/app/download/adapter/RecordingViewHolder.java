/*
 * Renders one recording row from a DownloadTask. bind sets the title and the more-actions tag,
 * then defers to updateProgress, which can also be called alone to refresh a bound row.
 * updateProgress sets four areas in turn: the size and duration line, the status line with its
 * timer, the error line, and either the progress ring or the static icon.
 */
package app.download.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.download.util.DownloadUtils;
import app.download6.DownloadErrorMessages;
import app.download6.RecordingStatus;
import app.logging.BrowserUtils;
import app.model.DownloadTask;

import com.github.lzyzsd.circleprogress.DonutProgress;

import appinit.AppInitializer;

import valnonix.apps.vd.R;

import text.StringUtils;

public final class RecordingViewHolder extends BaseDownloadItemViewHolder
{
    public TextView nameText;
    public TextView stateText;
    public TextView stateTimer;
    public TextView downloadedText;
    public TextView timeProgressText;
    public TextView errorText;
    public View moreActionsButton;
    public View status1;
    public View status2;
    public View stateSeparator;
    public ImageView progressIcon;
    public DonutProgress auxProgressBar;

    public RecordingViewHolder(View view)
    {
        super(view);
    }

    @Override
    public final void bind(DownloadTask download)
    {
        nameText.setText(download.nameHash);
        updateProgress(download);
        // The tag carries the task id, the same key DownloadListAdapter uses in viewHoldersById.
        moreActionsButton.setTag(download.id);
    }

    @Override
    public final void updateProgress(DownloadTask download)
    {
        // The size line is hidden for failed tasks and for running tasks whose errorCode is 4.
        // Otherwise it shows bytesTotal in the unit chosen by pickSizeUnit, followed by that
        // unit's suffix.
        if (download.isFailed())
        {
            status2.setVisibility(View.GONE);
        } else
        if (download.isRunning() && download.errorCode == 4)
        {
            status2.setVisibility(View.GONE);
        } else
        {
            status2.setVisibility(View.VISIBLE);
            String failedStatus = RecordingStatus.failedStatus;
            long total = download.bytesTotal;
            String totalSize = String.format("%s%s", new Object[] {
                AppInitializer.formatBytesIn(total, AppInitializer.pickSizeUnit(total), true), AppInitializer.pickSizeUnit(total).suffix
            });
            downloadedText.setText(totalSize);
            // The duration text is formatted from the speed field.
            String progress = DownloadUtils.formatDuration(download.speed);
            timeProgressText.setText(progress);
        }
        if (download.isFailed())
        {
            status1.setVisibility(View.GONE);
        } else
        {
            boolean flag;
            String status;
            // The timer shows only for a running task with errorCode 2 and a createdAt other than
            // -1.
            if (download.isRunning() && download.errorCode == 2 && download.createdAt != -1L)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            status1.setVisibility(View.VISIBLE);
            String failedStatus = RecordingStatus.failedStatus;
            // State 0 shows pending and state 3 success. State 1 is running, where errorCode 1 to
            // 4 picks a sub-status and any other code gives the plain running text. Every other
            // state, 2 included, shows the failed text.
            switch (download.state)
            {
            default:
                status = RecordingStatus.failedStatus;
                break;

            case 1: // '\001'
                switch (download.errorCode)
                {
                default:
                    status = RecordingStatus.runningStatus;
                    break;

                case 1: // '\001'
                    status = RecordingStatus.preparingSubStatus;
                    break;

                case 2: // '\002'
                    status = RecordingStatus.waitingSubStatus;
                    break;

                case 3: // '\003'
                    status = RecordingStatus.finishingSubStatus;
                    break;

                case 4: // '\004'
                    status = RecordingStatus.mergingSubStatus;
                    break;
                }
                break;

            case 3: // '\003'
                status = RecordingStatus.successStatus;
                break;

            case 0: // '\0'
                status = RecordingStatus.pendingStatus;
                break;
            }
            stateText.setText(status);
            int visibility;
            long createdTime;
            if (flag)
            {
                // 0 and 8 are View.VISIBLE and View.GONE. The separator and the timer follow the
                // same flag.
                visibility = 0;
            } else
            {
                visibility = 8;
            }
            stateSeparator.setVisibility(visibility);
            TextView textview = stateTimer;
            int i;
            if (flag)
            {
                i = 0;
            } else
            {
                i = 8;
            }
            textview.setVisibility(i);
            // The timer text is written even while the timer is hidden.
            createdTime = download.createdAt;
            stateTimer.setText(DownloadUtils.formatDuration(createdTime));
        }
        String failedStatus = RecordingStatus.failedStatus;
        // The message is built on every call but shown only for failed tasks.
        String errorMessage = StringUtils.getString(R.string.downloadErrorMsgPrefix, DownloadErrorMessages.getErrorMessage(download.errorCode));
        if (download.isFailed())
        {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(errorMessage);
        } else
        {
            errorText.setVisibility(View.GONE);
        }
        // With an ETA, the ring replaces the icon and shows eta against a fixed total of 1000000.
        // Without one, the icon shows and the hidden ring is reset from 0 and 0 at max 100.
        if (download.hasEta())
        {
            progressIcon.setVisibility(View.GONE);
            auxProgressBar.setVisibility(View.VISIBLE);
            long al[];
            if (download.hasEta())
            {
                al = new long[] {
                    download.eta, 1000000L
                };
            } else
            {
                al = new long[] {
                    0L, 0L
                };
            }
            int ai[] = BrowserUtils.toProgressPair(al[0], al[1]);
            auxProgressBar.setMax(100);
            auxProgressBar.setProgress(BrowserUtils.computePercent(ai[0], ai[1]));
            return;
        } else
        {
            progressIcon.setVisibility(View.VISIBLE);
            auxProgressBar.setVisibility(View.GONE);
            int ai1[] = {
                0, 0
            };
            auxProgressBar.setMax(100);
            auxProgressBar.setProgress(BrowserUtils.computePercent(ai1[0], ai1[1]));
            return;
        }
    }
}
