/*
 * Pairs a BookmarkAdapter with the message bar its deletions share, made on the first delete.
 */
package app.bookmarks;

import messagebar.MessageBar;

public final class BookmarkUndoState {
	public MessageBar snackBar;
	public final BookmarkAdapter adapter;

	public BookmarkUndoState(BookmarkAdapter adapter) {
		this.adapter = adapter;
	}
}
