/*
 * Pairs a BookmarkClickListener with an index, used as the action in dialog settings from
 * createDialogParams.
 */
package app.bookmarks;

import app.dialog.DialogAction;

public final class BookmarkMenuAction implements DialogAction {
	public final int index;
	public final BookmarkClickListener owner;

	public BookmarkMenuAction(BookmarkClickListener owner, int index) {
		this.index = index;
		this.owner = owner;
	}
}
