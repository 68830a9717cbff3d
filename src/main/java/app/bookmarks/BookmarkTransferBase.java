/*
 * Background task base for bookmark import and export that reports the outcome to the user when it
 * finishes. The activity and TabManager are held only through weak references, so a running task
 * does not keep them alive, and the result is dropped if either is gone. The background result is
 * an Exception or null. onPostExecute shows errorMsgRes formatted with the exception message, or a
 * success text chosen by the subclass's type, and it casts this to BookmarkTransferTask.
 */
package app.bookmarks;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.lang.ref.WeakReference;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

import app.stream.StreamResolver;

public abstract class BookmarkTransferBase extends AsyncTask {
	public final WeakReference<MasterActivity> activityRef;
	public final WeakReference<TabManager> adapterRef;
	public File file;
	public final int errorMsgRes;
	public Uri uri;

	/**
	 * The Uri form always sets errorMsgRes to the import error text, whatever type the subclass
	 * holds.
	 */
	public BookmarkTransferBase(MasterActivity activity, TabManager owner, Uri uri) {
		this.activityRef = new WeakReference<>(activity);
		this.adapterRef = new WeakReference<>(owner);
		this.uri = uri;
		this.errorMsgRes = R.string.browserViewContainerBookmarkImportErrorMsg;
	}

	public BookmarkTransferBase(MasterActivity activity, TabManager owner, File file, int errorMsgRes) {
		this.activityRef = new WeakReference<>(activity);
		this.adapterRef = new WeakReference<>(owner);
		this.file = file;
		this.errorMsgRes = errorMsgRes;
	}

	@Override
	public final void onPostExecute(Object result) {
		var error = (Exception) result;
		var activityReference = this.activityRef;
		// If the activity or the TabManager has been collected, nothing is shown.
		if (activityReference.get() != null && adapterRef.get() != null) {
			if (error != null) {
				Context context = (Context) activityReference.get();
				Activity activity = (Activity) activityReference.get();
				// The exception message fills the single format argument of the error string, and
				// that message may be null.
				Object[] formatArgs = new Object[]{error.getMessage()};
				com.bumptech.glide.c_2.R(0, context, activity.getString(this.errorMsgRes, formatArgs));
				StreamResolver.buildUrl("n");
			} else {
				var transferTask = (BookmarkTransferTask) this;
				var taskActivityRef = transferTask.activityRef;
				// Type 0 reports export success; any other type reports import success.
				switch (transferTask.type) {
					case 0:
						com.bumptech.glide.c_2.Q((Context) taskActivityRef.get(), R.string.browserViewContainerBookmarkExportSuccessfulMsg);
						break;
					default:
						com.bumptech.glide.c_2.Q((Context) taskActivityRef.get(), R.string.browserViewContainerBookmarkImportSuccessfulMsg);
						break;
				}
			}
		}
	}
}
