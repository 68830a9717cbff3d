/*
 * Holds the views of one file row in SimpleFileListAdapter and attaches its click, checkbox and
 * more-actions listeners once, when the holder is created. loadThumbnail shows the drawable that
 * glideManager returns for the file. When that is null, it starts a ThumbnailLoadTask on
 * Executors2.thumbnails and shows the fallback drawable meanwhile. The task is kept in a field so
 * that this holder or the adapter can cancel it.
 */
package app.filelist;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.thumbnail.ThumbnailLoadTask;
import app.thumbnail.ThumbnailLoader;
import app.executor.ItemClickListener;
import recycler.ItemViewHolder;
import executors.Executors2;
import app.ui.CheckChangeListener;
import logging.Logger;

import java.io.File;

import valnonix.apps.vd.R;

public final class SimpleFileItemViewHolder extends ItemViewHolder
{
    public final ImageView                          thumbnailView;
    public final TextView                           nameView;
    public final TextView                           dateView;
    public final CheckBox                           markCheckBox;
    public final View                               moreActionsButton;
    public final SimpleFileListAdapter              adapter;
    public final ThumbnailLoader                    thumbnailCache;
    /**
     * The most recently started task; set back to null when it is cancelled here or on recycle.
     */
    public ThumbnailLoadTask thumbnailTask;

    public SimpleFileItemViewHolder(SimpleFileListAdapter adapter, View itemView, ThumbnailLoader imageCache)
    {
        super(itemView);
        this.adapter = adapter;
        thumbnailCache = imageCache;
        thumbnailView = itemView.findViewById(R.id.fileTypeImage);
        nameView = itemView.findViewById(R.id.fileName);
        dateView = itemView.findViewById(R.id.fileDate);
        markCheckBox = itemView.findViewById(R.id.fileMarkCheckBox);
        moreActionsButton = itemView.findViewById(R.id.fileMoreActionsButton);
        // The listeners are created once per holder, and a rebound row is identified through the
        // view tags set in onBindViewHolder.
        itemView.setOnClickListener(new ItemClickListener(adapter));
        markCheckBox.setOnCheckedChangeListener(new CheckChangeListener(adapter));
        moreActionsButton.setOnClickListener(new MoreActionsMenu(adapter, moreActionsButton));
    }

    public final void loadThumbnail(File sourceFile, Drawable errorDrawable)
    {
        Drawable cachedThumbnail = (Drawable)adapter.glideManager.c(sourceFile);
        if (cachedThumbnail == null) {
            // An unfinished, uncancelled task from an earlier bind is cancelled before a new one
            // replaces it.
            if (thumbnailTask != null && !thumbnailTask.done && !thumbnailTask.isCancelled()) {
                Logger.log(SimpleFileListAdapter.TAG);
                cancelTask();
            }
            thumbnailTask = new ThumbnailLoadTask( sourceFile, thumbnailView, thumbnailCache, errorDrawable);
            thumbnailTask.executeOnExecutor(Executors2.thumbnails);
            // The fallback drawable is shown at once while the task runs.
            cachedThumbnail = errorDrawable;
        }
        thumbnailView.setImageDrawable(cachedThumbnail);
    }

    private void cancelTask()
    {
        if (thumbnailTask != null) {
            thumbnailTask.cancel(true);
            thumbnailTask = null;
        }
    }
}
