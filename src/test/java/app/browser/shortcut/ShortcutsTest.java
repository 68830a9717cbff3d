/*
 * Drives the start-page shortcut grid end to end under Robolectric. It adds shortcuts through the
 * add dialog and waits for the fetched icon to replace the first tile. It then opens one shortcut,
 * edits one, reorders two, and deletes with and without undo, checking the shortcut manager's list
 * after each step. Icon requests over https go to a local server that answers with a generated
 * PNG. Cells are built by calling the adapter directly, with no grid layout. Every action is
 * followed by idling the main looper so posted work has run before the next assertion.
 */
package app.browser.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.bookmarks2.ShortcutItem;
import app.browser2.BrowserScreen;
import app.browser2.StartPageView;
import app.browser5.ServiceLocator;
import recycler.ItemViewHolder;
import testing.LocalServer;
import valnonix.apps.vd.R;

/** Start-page shortcuts: add (letter tile, then the fetched icon), open, edit, delete with undo, reorder. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {

    /** The favicon service's https address is answered by the local server (path and query kept). */
    private static void iconsFrom(LocalServer server) {
        // A stream handler factory can be installed only once per JVM; a second call throws an
        // Error. Returning null for any protocol other than https leaves those protocols to the
        // JDK's default handlers.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // Any https host other than the icon host fails at once with an IOException, so an
                // unexpected request shows up as a load error instead of leaving the machine.
                if (!url.getHost().equals("t0.gstatic.com")) {
                    throw new IOException("no network in tests: " + url);
                }
                // getFile() is the path plus the query, for example "/faviconV2?..." is kept
                // whole, so the local server records exactly what the app asked for.
                return new URL(server.url(url.getFile())).openConnection();
            }
        });
    }

    /**
     * Collects the shortcut keys in the order the manager returns them; the assertions below rely
     * on that order matching insertion for the first two adds.
     */
    private static List<String> stored() {
        List<String> urls = new ArrayList<>();
        for (ShortcutItem item : ServiceLocator.getShortcutManager().getShortcuts()) {
            urls.add(item.key);
        }
        return urls;
    }

    /**
     * Each call makes a fresh holder and binds it, because the grid is never laid out. The
     * position field is set by hand before binding, since no layout pass assigns it.
     */
    private static ItemViewHolder cell(ShortCutAdapter adapter, RecyclerView grid, int position) {
        ItemViewHolder holder = adapter.onCreateViewHolder(grid, adapter.getItemViewType(position));
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * The long-click listener is read through the shadow before the click, so that its popupWindow
     * can be reached afterwards. Here item is a view id inside that popup's content, such as the
     * edit or delete entry.
     */
    private static void menu(ShortCutAdapter adapter, RecyclerView grid, int position, int item) {
        View view = cell(adapter, grid, position).itemView;
        ShortCutMenuHolder menu = (ShortCutMenuHolder) shadowOf(view).getOnLongClickListener();
        view.performLongClick();
        menu.popupWindow.getContentView().findViewById(item).performClick();
        BrowserScreen.idle();
    }

    /**
     * Idles first so the dialog opened by the preceding action exists before it is fetched as the
     * latest one. It then fills the name and url fields and presses the positive button.
     */
    private static void answer(String name, String url) {
        BrowserScreen.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText(name);
        ((EditText) dialog.findViewById(R.id.url)).setText(url);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BrowserScreen.idle();
    }

    /**
     * Twenty rounds of a 20 ms sleep followed by idle(), about 400 ms of real time. Background
     * work such as the icon fetch or storage can finish, and the results it posts to the main
     * looper then run.
     */
    private static void waitIdle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            BrowserScreen.idle();
        }
    }

    /**
     * Depth-first search for the first Button whose text equals text; returns null when the tree
     * has none. It is used to reach the snackbar's Undo action.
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

    @Test
    public void startPageShortcuts() throws Exception {
        LocalServer server = new LocalServer();
        // A blank 16x16 bitmap compressed to PNG becomes the body the server returns for
        // "/faviconV2".
        Bitmap favicon = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        favicon.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.serve("/faviconV2", "image/png", png.toByteArray());
        iconsFrom(server);

        BrowserScreen screen = BrowserScreen.open();
        StartPageView startPage = screen.tab().getSettings();
        ShortCutAdapter adapter = startPage.shortCuts;
        RecyclerView grid = startPage.view.findViewById(R.id.startPageShortCuts);

        screen.browser.accept(R.id.addShortCut);
        answer("Example", "https://example.org");
        assertEquals(List.of("https://example.org"), stored());
        // The icon present right after adding is the tile drawn at add time. The loop compares
        // references for up to 100 waitIdle rounds, about 40 s, until the fetched icon replaces
        // it.
        Bitmap tile = ServiceLocator.getShortcutManager().getShortcuts().get(0).icon;
        assertNotNull(tile);
        for (int i = 0; i < 100 && tile == ServiceLocator.getShortcutManager().getShortcuts().get(0).icon; i++) {
            waitIdle();
        }
        // This assumes the icon fetch is the first request the server has seen.
        assertTrue(server.requests.get(0).startsWith("/faviconV2?"));
        assertNotSame(tile, ServiceLocator.getShortcutManager().getShortcuts().get(0).icon);
        screen.browser.accept(R.id.addShortCut);
        answer("Other", "https://other.example");
        assertEquals(List.of("https://example.org", "https://other.example"), stored());

        waitIdle();
        // Two shortcuts give three adapter items, so the grid holds one item beyond the stored
        // shortcuts.
        assertEquals(3, adapter.getItemCount());
        cell(adapter, grid, 0).itemView.performClick();
        BrowserScreen.idle();
        assertEquals("https://example.org", screen.page().getLastLoadedUrl());

        // Position 1 is the second shortcut, "Other"; after editing, its key becomes the new
        // address.
        menu(adapter, grid, 1, R.id.editShortCut);
        answer("Other two", "https://two.example");
        waitIdle();
        assertTrue(stored().contains("https://two.example"));

        // Reorder: the second cell dragged onto the first, then dropped.
        ItemViewHolder first = cell(adapter, grid, 0);
        ItemViewHolder second = cell(adapter, grid, 1);
        // onMove with second over first swaps the two cells, and onPrepare finishes the drag,
        // after which the new positions are stored.
        startPage.shortCutsTouchHelper.callback.onMove(grid, second, first);
        startPage.shortCutsTouchHelper.callback.onPrepare(grid, second);
        waitIdle();
        List<ShortcutItem> order = ServiceLocator.getShortcutManager().getShortcuts();
        order.sort((a, b) -> a.position - b.position);
        assertEquals("https://two.example", order.get(0).key);

        menu(adapter, grid, 0, R.id.deleteShortCut);
        // The deleted cell leaves the adapter at once (three items to two) while Undo is still
        // offered.
        assertEquals(2, adapter.getItemCount());
        find(screen.activity.getWindow().getDecorView(), "Undo").performClick();
        waitIdle();
        assertEquals(3, adapter.getItemCount());
        menu(adapter, grid, 0, R.id.deleteShortCut);
        // Advancing the main looper clock by 4 s lets the undo period run out, so this second
        // delete is committed. One of the two shortcuts remains.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitIdle();
        assertEquals(1, stored().size());
        server.close();
    }
}
