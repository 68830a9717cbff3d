/*
 * Runs a bookmark export (type 0) or import (any other type) off the main thread and returns any
 * failure for onPostExecute. The target is the file when one was given, otherwise the Uri opened
 * through the activity's content resolver. Export writes a fixed marker int, then the value 2,
 * then the primary and secondary lists from c_2.w through StringUtils.writeList. Import reads
 * bookmarks with BookmarkReader and passes them to c_2.H. Any Exception is logged and returned,
 * and null means success.
 */
package app.bookmarks;

import android.app.Activity;
import android.net.Uri;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

import app.logging.BrowserUtils;

import thumbnail.image.BookmarkReader;

import text.StringUtils;

public final class BookmarkTransferTask extends BookmarkTransferBase {
	public final int type;

	public BookmarkTransferTask(MasterActivity activity, TabManager owner, File file, int type) {
		// Type 1 selects the import error text; every other type selects the export one.
		super(activity, owner, file, type != 1 ? R.string.browserViewContainerBookmarkExportErrorMsg : R.string.browserViewContainerBookmarkImportErrorMsg);
		this.type = type;
	}

	public BookmarkTransferTask(MasterActivity activity, TabManager owner, Uri uri, int type) {
		super(activity, owner, uri);
		this.type = type;
	}

	public Exception doTransfer() {
		var targetUri = this.uri;
		var activityReference = this.activityRef;
		var targetFile = this.file;
		Exception error = null;

		switch (this.type) {
			case 0:
				try {
					DataOutputStream outputStream;
					// A set file wins over the Uri; the Uri path needs the activity still alive,
					// and a cleared reference ends in a NullPointerException that is caught and
					// reported like any other failure.
					if (targetFile != null) {
						outputStream = new DataOutputStream(new FileOutputStream(targetFile));
					} else {
						var contentResolver = ((Activity) activityReference.get()).getContentResolver();
						outputStream = new DataOutputStream(contentResolver.openOutputStream(targetUri));
					}

					try {
						var lists = com.bumptech.glide.c_2.w();
						// stream header
						outputStream.writeInt(-1371277165);
						outputStream.writeInt(2);
						StringUtils.writeList(outputStream, (List) lists.primary);
						StringUtils.writeList(outputStream, (List) lists.secondary);
					} catch (Throwable writeError) {
						// On a write failure the stream is closed, any close failure is attached
						// as suppressed, and the failure is rethrown to the outer catch; Errors
						// that are not Exceptions leave doTransfer uncaught.
						try {
							outputStream.close();
						} catch (Throwable closeError) {
							writeError.addSuppressed(closeError);
						}

						throw writeError;
					}

					// A failing close after a good write is still reported as the error.
					outputStream.close();
				} catch (Exception exception) {
					error = exception;
					BrowserUtils.logThrowable(error);
				}

				return error;
			default:
				try {
					DataInputStream inputStream;
					if (targetFile != null) {
						inputStream = new DataInputStream(new FileInputStream(targetFile));
					} else {
						var contentResolver = ((Activity) activityReference.get()).getContentResolver();
						inputStream = new DataInputStream(contentResolver.openInputStream(targetUri));
					}

					try {
						// A failure while reading or in c_2.H closes the stream the same way as in
						// export.
						com.bumptech.glide.c_2.H(BookmarkReader.readBookmarks(inputStream));
					} catch (Throwable readError) {
						try {
							inputStream.close();
						} catch (Throwable closeError) {
							readError.addSuppressed(closeError);
						}

						throw readError;
					}

					inputStream.close();
				} catch (Exception exception) {
					error = exception;
					BrowserUtils.logThrowable(error);
				}

				return error;
		}
	}

	@Override
	public Object doInBackground(Object[] params) {
		// params are ignored; the result is the Exception or null from doTransfer.
		return doTransfer();
	}
}
