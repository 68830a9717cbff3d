/*
 * Loads a list off the main thread for one of three adapter types and hands it back to that
 * adapter on the main thread. The constructor used fixes mode: 0 for a file list, 1 for a simple
 * file list and 2 for shortcuts. Every method switches on mode to cast the weakly held owner.
 * doInBackground calls computeResult, and onPostExecute passes that list to applyResult. Both
 * steps re-check isOwnerAlive, so a cancelled task or a collected adapter yields an empty list and
 * no update.
 */
package app.filelist;

import android.os.AsyncTask;

import app.browser.shortcut.ShortCutAdapter;
import app.browser5.ServiceLocator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AsyncLoader extends AsyncTask {

	public final int mode;
	/**
	 * Held weakly so a pending load does not keep the adapter alive; its runtime type must match
	 * mode or the casts below fail.
	 */
	public final WeakReference owner;

	public AsyncLoader(ShortCutAdapter adapter) {
		this.mode = 2;
		this.owner = new WeakReference(adapter);
	}

	public final List computeResult() {
		switch (mode) {
			case 0: {
				List loaded;
				if (isOwnerAlive()) {
					FileListAdapter adapter = (FileListAdapter) owner.get();
					loaded = adapter.loadFiles();
				} else {
					loaded = Collections.emptyList();
				}
				return loaded;
			}
			case 1: {
				List loaded;
				if (isOwnerAlive()) {
					SimpleFileListAdapter adapter = (SimpleFileListAdapter) owner.get();
					loaded = adapter.loadFiles();
				} else {
					loaded = Collections.emptyList();
				}
				return loaded;
			}
			default: {
				ArrayList shortcuts;
				if (isOwnerAlive()) {
					ShortCutAdapter adapter = (ShortCutAdapter) owner.get();
					// Locking on the adapter lets two loaders for the same adapter register it
					// with the shortcut manager at most once, with the loaded flag recording that
					// it was done.
					synchronized (adapter) {
						if (!adapter.loaded) {
							ServiceLocator.getShortcutManager().addPending(adapter);
							adapter.loaded = true;
						}
					}
					// The list itself comes from the shortcut manager, not from the adapter, and
					// is read again on every load.
					shortcuts = ServiceLocator.getShortcutManager().getShortcuts();
				} else {
					shortcuts = new ArrayList();
				}
				return shortcuts;
			}
		}
	}

	public final boolean isOwnerAlive() {
		boolean alive;
		switch (mode) {
			case 0:
				alive = false;
				// Alive means the task is not cancelled and the adapter has not been collected;
				// all three branches make the same test.
				return !isCancelled() && owner.get() != null ? true : alive;
			case 1:
				alive = false;
				return !isCancelled() && owner.get() != null ? true : alive;
			default:
				alive = false;
				return !isCancelled() && owner.get() != null ? true : alive;
		}
	}

	public final void applyResult(List result) {
		switch (mode) {
			case 0:
				if (isOwnerAlive()) {
					((FileListAdapter) owner.get()).updateFiles(result);
				}
				return;
			case 1:
				if (isOwnerAlive()) {
					SimpleFileListAdapter adapter = (SimpleFileListAdapter) owner.get();
					adapter.updateFiles(result);
				}
				return;
			default:
				if (isOwnerAlive()) {
					ShortCutAdapter adapter = (ShortCutAdapter) owner.get();
					// Hidden shortcuts are filtered out before the list is stored and the view is
					// told to redraw.
					adapter.items = adapter.withoutHidden(result);
					adapter.notifyDataSetChanged();
				}
		}
	}

	@Override
	public final Object doInBackground(Object[] unused) {
		switch (mode) {
			case 0:
				Void[] params = (Void[]) unused;
				return computeResult();
			case 1:
				Void[] params2 = (Void[]) unused;
				return computeResult();
			default:
				Void[] params3 = (Void[]) unused;
				return computeResult();
		}
	}

	@Override
	public final void onPostExecute(Object result) {
		switch (mode) {
			case 0:
				applyResult((List) result);
				return;
			case 1:
				applyResult((List) result);
				return;
			default:
				applyResult((List) result);
		}
	}

	public AsyncLoader(FileListAdapter adapter) {
		this.mode = 0;
		this.owner = new WeakReference(adapter);
	}

	public AsyncLoader(SimpleFileListAdapter adapter) {
		this.mode = 1;
		this.owner = new WeakReference(adapter);
	}
}
