/*
 * Every holder of the downloads list shares this contract. The adapter can bind a row fully once
 * and later call updateProgress alone when only progress changes.
 */
package app.download.adapter;

import android.view.View;

import app.model.DownloadTask;
import recycler.ItemViewHolder;

/** A row of one download: bind shows a task, updateProgress refreshes its changing parts. */
public abstract class BaseDownloadItemViewHolder extends ItemViewHolder {
    public BaseDownloadItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(DownloadTask download);

    public abstract void updateProgress(DownloadTask download);
}
