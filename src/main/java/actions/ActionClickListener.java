/*
 * Undo handler for a deletion snackbar that picks its work by kind and casts the target to the
 * matching type.
 */
package actions;

import android.view.View;

import app.bookmarks.BookmarkAdapter;
import app.bookmarks.BookmarkUndoState;
import app.tasks.TaskHandler;

/**
 * The Undo action of a "deleted" snackbar: the deleted items were only hidden, so undo shows them
 * again. Kind 8: the bookmarks drawer (target a BookmarkUndoState); kinds 5, 6 and 9: the file
 * lists and the start-page shortcuts (target the TaskHandler that hid them).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Clearing the exclusion set first makes getVisibleBookmarks return the full list again;
        // only then is the adapter told to redraw.
        if (kind == 8) {
            // A kind-8 listener built with any target other than a BookmarkUndoState fails here
            // with ClassCastException.
            BookmarkAdapter adapter = ((BookmarkUndoState) target).adapter;
            adapter.excluded.clear();
            adapter.bookmarks = adapter.getVisibleBookmarks();
            adapter.notifyDataSetChanged();
        } else {
            ((TaskHandler) target).clearCaches();
        }
    }
}
