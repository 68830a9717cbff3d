package helpers;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import app.bookmarks2.Bookmark;
import app.browser.BaseTabsController;
import app.browser5.BookmarkInsertTask;
import app.browser5.BookmarkManager;
import app.browser5.ServiceLocator;
import app.webview.ToolbarCallbacks;
import binary.BinaryWritable;
import locks.LockRegistry;

/**
 * The text and menu helpers of textutil.StringUtils, plus the keyboard, the bookmark toggle of the
 * current page and the list writer of the bookmark export.
 */
public final class StringUtils extends textutil.StringUtils {
    /** The size of a dimension resource in whole pixels. */
    public static int dimenToPx(int dimenRes) {
        return app.logging.BrowserUtils.application.getResources().getDimensionPixelSize(dimenRes);
    }

    public static void showKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Removes the current page's bookmark when there is one, otherwise bookmarks the page: the new
     * bookmark is stored in memory and its row inserted through BookmarkInsertTask.
     */
    public static void toggleBookmark(ToolbarCallbacks tabs) {
        BaseTabsController controller = (BaseTabsController) tabs;
        String url = controller.getCurrentUrl();
        if (!hasText(url)) {
            return;
        }
        BookmarkManager manager = ServiceLocator.getPreferences();
        synchronized (LockRegistry.bookmarksLock) {
            Bookmark existing = manager.cache.findByName(url);
            if (existing != null) {
                manager.removeBookmark(existing);
                return;
            }
            String title = controller.getCurrentTitle();
            Bookmark bookmark = new Bookmark(-1L, hasText(title) ? title : url, url, "", 0);
            manager.addBookmark(bookmark);
            manager.dispatcher.enqueue(new BookmarkInsertTask(bookmark.copy()));
            manager.flushPending();
        }
    }

    /** Writes the count, then each item in its own layout. */
    public static void writeList(DataOutputStream out, List list) throws IOException {
        out.writeInt(list.size());
        for (Object item : list) {
            ((BinaryWritable) item).write(out);
        }
    }
}
