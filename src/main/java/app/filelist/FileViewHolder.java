/*
 * Holds the views of one file row and sends its clicks and checkbox changes to the adapter.
 * loadThumbnail shows the adapter's cached drawable at once when one exists. On a miss it shows
 * the generic drawable while a ThumbnailLoadTask fetches the real one on the thumbnail executor,
 * first cancelling this holder's earlier unfinished task.
 */
package app.filelist;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.stream.StreamResolver;
import app.thumbnail.ThumbnailLoadTask;
import app.thumbnail.ThumbnailLoader;

import app.ui.CheckChangeListener;

import app.executor.ItemClickListener;

import executors.Executors2;

import h4.h1_2;

import java.io.File;

import valnonix.apps.vd.R;

public final class FileViewHolder extends h1_2 {

	public final ImageView fileTypeImage;
	public final TextView fileName;
	public final TextView fileDate;
	public final CheckBox fileMarkCheckBox;
	public final ThumbnailLoader thumbnailCallback;
	public final FileListAdapter owner;
	/**
	 * Task for the file this row last missed in the cache; replaced on each miss.
	 */
	public ThumbnailLoadTask thumbnailTask;

	public FileViewHolder(FileListAdapter owner, View view, ThumbnailLoader thumbnailCallback) {
		super(view);
		this.owner = owner;
		this.thumbnailCallback = thumbnailCallback;

		this.fileTypeImage = (ImageView) view.findViewById(R.id.fileTypeImage);
		this.fileName = (TextView) view.findViewById(R.id.fileName);
		this.fileDate = (TextView) view.findViewById(R.id.fileDate);
		this.fileMarkCheckBox = (CheckBox) view.findViewById(R.id.fileMarkCheckBox);

		view.setOnClickListener(new ItemClickListener(owner));
		fileMarkCheckBox.setOnCheckedChangeListener(new CheckChangeListener(owner));
	}

	public final void loadThumbnail(File file, Drawable generic) {
		Drawable drawable = (Drawable) owner.glideManager.get(file);
		ImageView image = this.fileTypeImage;

		if (drawable == null) {
			// Cancel a load still running for a previous file before starting a new one
			ThumbnailLoadTask task = this.thumbnailTask;
			// Only a task still running is cancelled; a finished or already cancelled one is
			// simply replaced.
			if (task != null && !task.done && !task.isCancelled()) {
				StreamResolver.buildUrl("k");
				AsyncTask running = this.thumbnailTask;
				if (running != null) {
					// cancel(true) may interrupt the worker, so a recycled row does not keep
					// loading its previous file.
					running.cancel(true);
					this.thumbnailTask = null;
				}
			}
			this.thumbnailTask = new ThumbnailLoadTask(file, image, thumbnailCallback, generic);
			this.thumbnailTask.executeOnExecutor(Executors2.thumbnailExecutor, new Void[0]);
			// The generic drawable stays in place until the task delivers.
			drawable = generic;
		}
		image.setImageDrawable(drawable);
	}
}
