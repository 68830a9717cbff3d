/*
 * Used in reorder mode: a press on a row starts dragging its holder through the TabManager's
 * touchHelper and consumes the event. Any other event or mode returns false, so the row handles it
 * normally.
 */
package app.bookmarks;

import android.view.MotionEvent;
import android.view.View;

import recycler.ItemViewHolder;

public final class BookmarkTouchListener implements View.OnTouchListener {
	public final BookmarkAdapter adapter;
	public final ItemViewHolder holder;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		var bookmarkAdapter = adapter;
		// Action 0 is MotionEvent.ACTION_DOWN, so the drag starts as soon as the finger lands.
		if (bookmarkAdapter.mode == 2 && event.getAction() == 0) {
			var touchHelper = ((TabManager) bookmarkAdapter.fragment.a).touchHelper;
			touchHelper.startDrag(holder);
			return true;
		}

		return false;
	}

	public BookmarkTouchListener(BookmarkAdapter adapter, ItemViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

}
