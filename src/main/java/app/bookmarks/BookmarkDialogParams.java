package app.bookmarks;

/** The filter of the bookmark import/export picker: folders and bookmark files. */
public final class BookmarkDialogParams implements BookmarkDialogHandler {
}
