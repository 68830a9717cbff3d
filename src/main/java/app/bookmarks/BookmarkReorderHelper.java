/*
 * Drag-and-drop reordering for two lists, chosen by mode: 0 for the bookmark adapter's list,
 * anything else for the shortcut adapter's items. onMove moves the dragged entry within the
 * adapter's list as the drag passes rows and notifies the adapter. onPrepare numbers each entry by
 * its current list index and, while holding the matching lock, updates the stored entries and
 * builds one TransactionBatch of update requests. It enqueues and flushes that batch only when it
 * holds something. The order onMove leaves behind is therefore the order onPrepare writes.
 */
package app.bookmarks;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ItemViewHolder;
import recycler.TouchHelperBase;

import app.browser5.ServiceLocator;

import app.browser.shortcut.ShortCutAdapter;
import java.util.Collections;
import java.util.List;
import app.browser5.DownloadUpdateRequest;
import app.bookmarks2.Bookmark;
import app.bookmarks2.ShortcutItem;
import app.database.ops.TransactionBatch;

import locks.LockRegistry;

public final class BookmarkReorderHelper extends TouchHelperBase {
	/**
	 * 0 selects bookmarks; any other value selects shortcuts.
	 */
	public final int mode;

	@Override
	public void onPrepare(RecyclerView recyclerView, ItemViewHolder viewHolder) {
		switch (this.mode) {
			case 0:
				super.onPrepare(recyclerView, viewHolder);
				var bookmarkAdapter = (BookmarkAdapter) recyclerView.getAdapter();
				int index = 0;

				// Positions are written as the list index, so three bookmarks in display order get
				// flags 0, 1 and 2.
				for (int count = bookmarkAdapter.bookmarks.size(); index < count; ++index) {
					((Bookmark) bookmarkAdapter.bookmarks.get(index)).flags = index;
				}

				var bookmarkManager = ServiceLocator.getBookmarkManager();
				var bookmarkList = bookmarkAdapter.bookmarks;
				// Cache updates and batch building for all bookmarks happen under a single hold of
				// the bookmarks lock.
				synchronized (LockRegistry.bookmarksLock) {
					var batch = new TransactionBatch();
					var bookmarks = bookmarkList.iterator();

					while (bookmarks.hasNext()) {
						var bookmark = (Bookmark) bookmarks.next();
						// Only bookmarks the manager's cache already holds are updated and saved;
						// others are skipped.
						if (bookmarkManager.cache.contains(bookmark)) {
							bookmarkManager.cache.update(bookmark);
							batch.add(new DownloadUpdateRequest(bookmark.copy()));
						}
					}

					boolean hasOperations = batch.hasOperations();
					// An empty batch is neither enqueued nor flushed.
					if (hasOperations) {
						bookmarkManager.dispatcher.enqueue(batch);
						bookmarkManager.flushPending();
					}

					// Returning here keeps the bookmark case from running on into the shortcut
					// code.
					return;
				}

			default:
				super.onPrepare(recyclerView, viewHolder);
				var adapter = (ShortCutAdapter) recyclerView.getAdapter();
				int i = 0;

				// The same numbering for shortcuts: the item at index i gets position i.
				for (int count = adapter.items.size(); i < count; ++i) {
					var shortcutItem = (ShortcutItem) adapter.items.get(i);
					shortcutItem.position = i;
				}

				var shortcutManager = ServiceLocator.getShortcutManager();
				var itemList = adapter.items;
				synchronized (LockRegistry.shortcutsLock) {
					var batch = new TransactionBatch();
					var items = itemList.iterator();

					while (items.hasNext()) {
						var item = (ShortcutItem) items.next();
						if (shortcutManager.shortcuts.items.contains(item)) {
							var store = shortcutManager.shortcuts;
							// The stored entry is replaced by a copy carrying the new position
							// before its update request is added.
							if (store.items.contains(item)) {
								store.items.remove(item);
								store.items.add(item.copy());
							}
							batch.add(new DownloadUpdateRequest(item.copy()));
						}
					}

					boolean hasOperations = batch.hasOperations();
					if (hasOperations) {
						shortcutManager.database.enqueue(batch);
						shortcutManager.flushPending();
					}

					return;
				}
		}
	}

	/**
	 * Moves the dragged row to the target's place in the adapter's list; the trailing action cell
	 * of the shortcuts is no place to move to.
	 */
	@Override
	public boolean onMove(RecyclerView recyclerView, ItemViewHolder dragged, ItemViewHolder target) {
		List list;
		switch (this.mode) {
			case 0:
				list = ((BookmarkAdapter) recyclerView.getAdapter()).bookmarks;
				break;
			default:
				list = ((ShortCutAdapter) recyclerView.getAdapter()).items;
				break;
		}
		// Positions of both holders; a negative or too-large one leaves the list alone and refuses
		// the move.
		int from = dragged.position;
		int to = target.position;
		if (from < 0 || to < 0 || from >= list.size() || to >= list.size()) {
			return false;
		}
		// Removes and then inserts at the target index: with A, B, C, D and a drag from 1 to 3, B
		// is removed, giving A, C, D, then inserted at 3, giving A, C, D, B.
		list.add(to, list.remove(from));
		dragged.position = to;
		// The target moves one step toward the old slot: in that example D goes from 3 to 2, and a
		// drag from 3 to 1 moves the target from 1 to 2.
		target.position = from < to ? to - 1 : to + 1;
		recyclerView.getAdapter().notifyItemMoved(from, to);
		return true;
	}

	public BookmarkReorderHelper(int mode) {
		this.mode = mode;
		// -1 sets every bit of dragFlags.
		this.dragFlags = -1;
	}


}
