/*
 * Drives the browser's bookmark toggle and drawer through BrowserScreen. stored() reads the
 * bookmark manager's list; rows() counts rows in the bookmark table once that count agrees with
 * it. Drawer rows are made by creating and binding view holders directly on the drawer's adapter.
 * Row menus are opened by long-clicking a bound view and clicking an item in its popup. The first
 * test runs add, remove, open, edit, reorder, export, delete with undo, and import in one
 * sequence, so each step depends on the order the one before it left. The second checks one drag
 * across two rows.
 */
package app.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.bookmarks2.Bookmark;
import app.browser2.BrowserScreen;
import app.browser5.ServiceLocator;
import app.storage2.DatabaseHelper;
import recycler.ItemViewHolder;
import valnonix.apps.vd.R;

/** The bookmarks drawer: add and remove the page, open a bookmark here, in a new tab or an incognito one, edit, delete with undo, reorder, export and import. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    /**
     * Follows the manager's order, which the assertions treat as the drawer's order.
     */
    private static List<String> stored() {
        List<String> urls = new ArrayList<>();
        for (Object bookmark : ServiceLocator.getBookmarkManager().getBookmarks()) {
            urls.add(((Bookmark) bookmark).url);
        }
        return urls;
    }

    /**
     * Polls up to 500 times at 20 ms, about 10 s, until the table's row count equals the manager's
     * list size. It returns the last count even without a match, so the caller's assertion fails
     * with the real number. The loop runs at least once, so -1 is never returned.
     */
    private static int rows() throws InterruptedException {
        int count = -1;
        for (int i = 0; i < 500; i++) {
            Thread.sleep(20);
            try (Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().query("bookmark", null, null, null, null, null, null)) {
                count = cursor.getCount();
            }
            if (count == ServiceLocator.getBookmarkManager().getBookmarks().size()) {
                break;
            }
        }
        return count;
    }

    /**
     * Creates a new holder on every call; position is set before binding, so the bound listeners
     * use the intended index. Two calls for the same position give two different holders.
     */
    private static ItemViewHolder row(BookmarkAdapter adapter, RecyclerView list, int position) {
        ItemViewHolder holder = adapter.onCreateViewHolder(list, 0);
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * Returns the first matching index, or -1 if the URL is not in the adapter.
     */
    private static int position(BookmarkAdapter adapter, String url) {
        for (int i = 0; i < adapter.bookmarks.size(); i++) {
            if (((Bookmark) adapter.bookmarks.get(i)).url.equals(url)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The long-click listener is taken before the click because it is the BookmarkItemMenu whose
     * popup the click opens; the item is then found by id in that popup's content.
     */
    private static void menu(BookmarkAdapter adapter, RecyclerView list, int position, int item) {
        View view = row(adapter, list, position).itemView;
        BookmarkItemMenu menu = (BookmarkItemMenu) shadowOf(view).getOnLongClickListener();
        view.performLongClick();
        menu.popupWindow.getContentView().findViewById(item).performClick();
        BrowserScreen.idle();
    }

    /**
     * Depth-first search for a Button whose text equals the given text exactly; null if there is
     * none.
     */
    private static Button find(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The drawer's export/import button, the row of its dialog (0 import, 1 export), and the document picked. */
    private static void transfer(BrowserScreen screen, TabManager drawer, int row, File file) {
        ((ViewGroup) ((ViewGroup) drawer.view).getChildAt(0)).getChildAt(2).performClick();
        // Idles the looper so the choice dialog is showing before its list is read.
        BrowserScreen.idle();
        ListView rows = BrowserScreen.list(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
        // The row index is passed as both the position and the id.
        rows.performItemClick(null, row, row);
        BrowserScreen.idle();
        ShadowActivity activity = shadowOf((Activity) screen.activity);
        Intent picker = activity.getNextStartedActivityForResult().intent;
        activity.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void bookmarksDrawer() throws Exception {
        BrowserScreen screen = BrowserScreen.open();
        screen.go("example.org");
        screen.load("https://example.org");
        // The same action toggles: first it adds the page, the second call removes it, and the
        // third adds it back.
        screen.browser.accept(R.id.addRemoveBookmark);
        assertEquals(List.of("https://example.org"), stored());
        assertEquals(1, rows());
        screen.browser.accept(R.id.addRemoveBookmark);
        assertEquals(List.of(), stored());
        screen.browser.accept(R.id.addRemoveBookmark);
        screen.go("example.com");
        screen.load("https://example.com");
        screen.browser.accept(R.id.addRemoveBookmark);
        // example.org was re-added before example.com, so it comes first.
        assertEquals(List.of("https://example.org", "https://example.com"), stored());
        assertEquals(2, rows());

        screen.browser.accept(R.id.bookmarks);
        BrowserScreen.idle();
        TabManager drawer = screen.browser.bookmarkController;
        BookmarkAdapter adapter = drawer.adapter;
        // Child 1 of the drawer view is the list; child 0 holds the buttons, and transfer clicks
        // its third child.
        RecyclerView list = (RecyclerView) ((ViewGroup) drawer.view).getChildAt(1);
        assertEquals(2, adapter.getItemCount());

        // Row 0 is example.org, loaded in the current tab.
        row(adapter, list, 0).itemView.performClick();
        BrowserScreen.idle();
        assertEquals("https://example.org", screen.page().getLastLoadedUrl());
        // Row 1, example.com, opens in a second tab, and page() now refers to that tab.
        menu(adapter, list, 1, R.id.openInNewTab);
        assertEquals(2, screen.tabs().tabs.size());
        assertEquals("https://example.com", screen.page().getLastLoadedUrl());

        menu(adapter, list, 1, R.id.openInNewIncognitoTab);
        assertEquals(3, screen.tabs().tabs.size());
        assertEquals(true, screen.tab().isIncognito());

        // Row 0 is edited in place: example.org becomes example.net and keeps its position.
        menu(adapter, list, 0, R.id.editBookmark);
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.name)).setText("Example net");
        ((EditText) edit.findViewById(R.id.url)).setText("https://example.net");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BrowserScreen.idle();
        assertEquals(List.of("https://example.net", "https://example.com"), stored());

        // Reorder: the second row dragged onto the first, then dropped.
        ItemViewHolder first = row(adapter, list, 0);
        ItemViewHolder second = row(adapter, list, 1);
        // Traced: [net, com] with com dragged onto net gives [com, net], checked after the drop
        // and an idle.
        drawer.touchHelper.callback.onMove(list, second, first);
        drawer.touchHelper.callback.onPrepare(list, second);
        BrowserScreen.idle();
        assertEquals(List.of("https://example.com", "https://example.net"), stored());

        // Starts empty; the loop below waits until the export has written to it.
        File file = File.createTempFile("bookmarks", ".bkm");
        // Row 1 of the dialog is export.
        transfer(screen, drawer, 1, file);
        // Up to 500 × 20 ms for the export to write anything.
        for (int i = 0; i < 500 && file.length() == 0; i++) {
            Thread.sleep(20);
        }

        // Deletes com (row 0). The adapter drops to one row at once, before the deletion is final.
        menu(adapter, list, 0, R.id.deleteBookmark);
        assertEquals(1, adapter.getItemCount());
        // Finds the Undo button anywhere in the window; if it is absent, find returns null and the
        // call throws.
        find(screen.activity.getWindow().getDecorView(), "Undo").performClick();
        BrowserScreen.idle();
        assertEquals(2, adapter.getItemCount());
        menu(adapter, list, 0, R.id.deleteBookmark);
        // Nothing is undone this time, and four seconds of main-looper time let the pending
        // deletion take effect, leaving only example.net stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(List.of("https://example.net"), stored());

        // Import adds back only what is not stored.
        transfer(screen, drawer, 0, file);
        // Waits until the import has brought the stored count back to 2.
        for (int i = 0; i < 500 && stored().size() < 2; i++) {
            Thread.sleep(20);
        }
        List<String> imported = stored();
        // Sorted because only the imported set is checked, not its order; com sorts before net.
        imported.sort(null);
        assertEquals(List.of("https://example.com", "https://example.net"), imported);
    }

    @Test
    public void dragOverTwoRows() {
        BrowserScreen screen = BrowserScreen.open();
        // Added in order a, b, c, so the drawer starts as [a, b, c].
        for (String site : List.of("a.example", "b.example", "c.example")) {
            screen.go(site);
            screen.load("https://" + site);
            screen.browser.accept(R.id.addRemoveBookmark);
        }
        screen.browser.accept(R.id.bookmarks);
        BrowserScreen.idle();
        TabManager drawer = screen.browser.bookmarkController;
        BookmarkAdapter adapter = drawer.adapter;
        RecyclerView list = (RecyclerView) ((ViewGroup) drawer.view).getChildAt(1);

        // The c row dragged onto the a row in one move: c takes its place, a and b follow in order.
        ItemViewHolder c = row(adapter, list, position(adapter, "https://c.example"));
        // c's holder is dropped onto a's in a single onMove, with no step onto b in between.
        drawer.touchHelper.callback.onMove(list, c, row(adapter, list, position(adapter, "https://a.example")));
        drawer.touchHelper.callback.onPrepare(list, c);
        BrowserScreen.idle();
        List<String> order = stored();
        // retainAll removes any bookmark other than the three while keeping their order.
        order.retainAll(List.of("https://a.example", "https://b.example", "https://c.example"));
        // Traced: [a, b, c] with c moved onto a gives [c, a, b]. c is inserted at a's position and
        // the rest shift down; a plain swap would give [c, b, a].
        assertEquals(List.of("https://c.example", "https://a.example", "https://b.example"), order);
    }
}
