package bookmarks;

/**
 * The bookmarks drawer (app.bookmarks.TabManager) as the browser screen creates it.
 */
public final class BookmarksController extends app.bookmarks.TabManager {
}
