/*
 * Runs a dialog's confirmed action, chosen by kind, against the host object; a choice of 1 returns
 * at once in every kind. Kinds 0 and 1 start a ListLoadTask on a copy of a file list adapter's
 * hidden items. Kind 2 deletes the bookmarks in the adapter's excluded list, and any other kind
 * deletes the shortcuts in the adapter's hiddenItems. Each deletion removes entries from the
 * manager's in-memory store under a shared lock, queues them as one batch of change records,
 * flushes it and then clears the list.
 */
package app.filelist;

import app.bookmarks.BookmarkAdapter;
import app.bookmarks.BookmarkUndoState;
import app.bookmarks.SearchRecorder;
import app.bookmarks2.Bookmark;
import app.bookmarks2.ShortcutItem;
import app.browser.shortcut.ShortCutAdapter;
import app.browser5.BookmarkChangeTask;
import app.browser5.BookmarkManager;
import app.browser5.ServiceLocator;
import app.browser5.ShortcutManager;
import app.browser5.ShortcutUpdate;
import app.database.ops.TransactionBatch;
import app.store3.ItemStore;
import app.tasks.TaskHandler;

import dialog.ConfirmAction;

import executors.Executors2;

import java.util.ArrayList;

import locks.LockRegistry;

public final class BackgroundAction extends ConfirmAction {

	public final int kind;
	public final Object host;

	public BackgroundAction(int kind, Object host) {
		this.kind = kind;
		this.host = host;
	}


	private void deleteSelected(int chosen) {
		if (chosen == 1) return;

		BookmarkUndoState undo = (BookmarkUndoState) host;
		BookmarkAdapter adapter = undo.adapter;

		// Copied before the list is cleared below, so the removal notices at the end still see
		// every item.
		ArrayList removed = new ArrayList(adapter.excluded);

		// Remove from database
		BookmarkManager manager = ServiceLocator.getBookmarkManager();
		ArrayList items = adapter.excluded;
		synchronized (LockRegistry.bookmarkLock) {
			TransactionBatch batch = new TransactionBatch();
			int count = items.size();
			for (int i = 0; i < count; i++) {
				Bookmark entry = (Bookmark) items.get(i);
				// Only bookmarks still in the cache are removed and recorded; the rest are
				// skipped.
				if (manager.cache.contains(entry)) {
					ItemStore store = manager.cache;
					long id = entry.id;
					store.entries.remove(Long.valueOf(id));
					batch.add(new BookmarkChangeTask(entry.copy(), 0));
				}
			}
			// Nothing is enqueued or flushed when no listed bookmark was still cached, so an empty
			// batch never reaches the dispatcher.
			if (batch.hasOperations()) {
				manager.dispatcher.enqueue(batch);
				manager.flushPending();
			}
		}
		adapter.excluded.clear();

		// Notify once per removed bookmark
		int removedCount = removed.size();
		// One notice per item in the copy, e.g. three excluded bookmarks give three calls even if
		// one of them was no longer cached.
		for (int i = 0; i < removedCount; i++) {
			Bookmark bookmark = (Bookmark) removed.get(i);
			((SearchRecorder) adapter.fragment.a).onBookmarkRemoved();
		}
	}

	public final void runTask(int chosen) {
		switch (kind) {
			case 0:
				if (chosen == 1) return;
				FileListAdapter fileListAdapter = (FileListAdapter) ((TaskHandler) host).secondary;
				// The task gets a new list holding the hidden items and runs on the shared task
				// executor.
				new ListLoadTask(fileListAdapter, new ArrayList(fileListAdapter.hiddenItems), 0).executeOnExecutor(Executors2.taskExecutor, new Void[0]);
				return;
			case 1:
				if (chosen == 1) return;
				SimpleFileListAdapter simpleFileListAdapter = (SimpleFileListAdapter) ((TaskHandler) host).secondary;
				new ListLoadTask(simpleFileListAdapter, new ArrayList(simpleFileListAdapter.hiddenFiles), 1).executeOnExecutor(Executors2.taskExecutor, new Void[0]);
				return;
			case 2:
				deleteSelected(chosen);
				return;
			default:
				if (chosen == 1) return;
				ShortCutAdapter shortcutAdapter = (ShortCutAdapter) ((TaskHandler) host).secondary;
				ShortcutManager shortcutManager = ServiceLocator.getShortcutManager();
				ArrayList hiddenItems = shortcutAdapter.hiddenItems;
				synchronized (LockRegistry.shortcutLock) {
					TransactionBatch batch = new TransactionBatch();
					int count = hiddenItems.size();
					for (int i = 0; i < count; i++) {
						ShortcutItem item = (ShortcutItem) hiddenItems.get(i);
						// Only shortcuts still held by the manager are removed and batched, as in
						// the bookmark branch.
						if (shortcutManager.shortcuts.items.contains(item)) {
							shortcutManager.shortcuts.items.remove(item);
							batch.add(new ShortcutUpdate(item.copy(), 0));
						}
					}
					if (batch.hasOperations()) {
						shortcutManager.database.enqueue(batch);
						shortcutManager.flushPending();
					}
				}
				// Cleared even when some items were no longer in the manager.
				shortcutAdapter.hiddenItems.clear();
		}
	}
}
