/*
 * Supplies bookmark rows to a RecyclerView and switches every bound row between a tap mode and a
 * drag-to-reorder mode kept in mode. onCreateViewHolder inflates a row into a BookmarkViewHolder.
 * onBindViewHolder wires that row's listeners and reorder badge from the current mode each time
 * the row is bound. setMode changes the mode, updates the reorder view of the owning TabManager
 * and calls refresh so rows rebind. The bookmarks list is the displayed snapshot;
 * getVisibleBookmarks rebuilds it from the bookmark manager minus the excluded entries, which is
 * how a pending deletion hides a row.
 */
package app.bookmarks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ItemViewHolder;
import recycler.ItemAdapter;

import java.util.ArrayList;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

import app.browser5.ServiceLocator;

import app.webview.ToolbarCallbacks;

import app.bookmarks2.Bookmark;

import listener.Listener;

import app.files.TaskRunnable;

import app.common.MainHandler;

import keys.KeyCodeMapper;

public final class BookmarkAdapter extends ItemAdapter implements Listener {
	/**
	 * Interaction mode read on every bind: 2 means drag to reorder, and BookmarkClickListener
	 * opens a bookmark on tap only when it is 1.
	 */
	public int mode;
	/**
	 * Bookmarks hidden from the list though still held by the bookmark manager; a delete in
	 * BookmarkItemMenu adds to it before the list is rebuilt.
	 */
	public ArrayList excluded;
	public androidx.fragment.app.n_2 fragment;
	public ArrayList bookmarks;
	public BookmarkUndoState undoState;
	public ToolbarCallbacks bookmarkStore;
	public MasterActivity activity;
	public View anchorView;

	@Override
	public void dispatchEvent() {
		// Hands the work to the main handler as a kind-1 TaskRunnable for this adapter instead of
		// doing it inside the listener call.
		MainHandler.post(new TaskRunnable(1, this));
	}

	@Override
	public int getItemCount() {
		return bookmarks.size();
	}

	@Override
	public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
		var bookmarkViewHolder = (BookmarkViewHolder) viewHolder;
		var bookmark = (Bookmark) bookmarks.get(position);
		bookmarkViewHolder.bookmark = bookmark;
		var bookmarkAdapter = bookmarkViewHolder.adapter;
		int currentMode = bookmarkAdapter.mode;
		var itemView = bookmarkViewHolder.itemView;
		// Rows are recycled across modes, so each branch also clears the other mode's listeners;
		// otherwise a row bound in reorder mode could still open its bookmark on tap.
		if (currentMode == 2) {
			itemView.setOnClickListener(null);
			itemView.setOnLongClickListener(null);
			itemView.setOnTouchListener(new BookmarkTouchListener(bookmarkAdapter, bookmarkViewHolder));
		} else {
			itemView.setOnClickListener(new BookmarkClickListener(bookmarkAdapter));
			itemView.setOnLongClickListener(new BookmarkItemMenu(bookmarkAdapter, itemView));
			itemView.setOnTouchListener(null);
		}

		int badgeMode = bookmarkAdapter.mode;
		var actionBadge = bookmarkViewHolder.actionBadge;
		// The badge shows the reorder handle only in mode 2 and drops its drawable when hidden.
		if (badgeMode == 2) {
			actionBadge.setVisibility(View.VISIBLE);
			((ImageView) actionBadge.getChildAt(0)).setImageResource(R.drawable.ic_menu_reorder);
		} else {
			actionBadge.setVisibility(View.GONE);
			((ImageView) actionBadge.getChildAt(0)).setImageDrawable(null);
		}

		actionBadge.setTag(bookmarkViewHolder.bookmark);
		var icon = bookmark.icon;
		bookmarkViewHolder.icon.setImageBitmap(icon);
		var title = bookmark.title;
		bookmarkViewHolder.text.setText(title);
		// BookmarkClickListener and BookmarkItemMenu read the bookmark back from this tag, so it
		// must be set on every bind.
		itemView.setTag(bookmark);
	}

	@Override
	public ItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
		// attachToRoot is false because the RecyclerView adds the row view itself.
		var group = (ViewGroup) KeyCodeMapper.inflate(parent, R.layout.browser_vc_bookmarks_list_item, parent, false);
		return new BookmarkViewHolder(this, group);
	}


	public void setMode(int newMode) {
		// Setting the same mode again does nothing, so no rebind happens.
		if (mode != newMode) {
			mode = newMode;
			// Passes true only when entering mode 2.
			TabManager.setActive(((TabManager) fragment.a).reorderView, newMode == 2);
			refresh();
		}

	}

	public ArrayList getVisibleBookmarks() {
		var allBookmarks = ServiceLocator.getBookmarkManager().getBookmarks();
		// Keeps the bookmark manager's order; excluded.contains compares by equals, so n bookmarks
		// with m exclusions cost about n times m comparisons.
		var visible = new ArrayList<Bookmark>(allBookmarks.size());
		var iterator = allBookmarks.iterator();

		while (iterator.hasNext()) {
			var bookmark = (Bookmark) iterator.next();
			if (!excluded.contains(bookmark)) {
				visible.add(bookmark);
			}
		}

		return visible;
	}
}
