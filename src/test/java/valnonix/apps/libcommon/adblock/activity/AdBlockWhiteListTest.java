/*
 * Opens the white-list screen for a page address and adds that page's host through the add dialog.
 * It then deletes the host from the list's first row. At each step it checks the in-memory
 * whitelist entries, the host's row in the adblock_whitelist table, and whether the list or its
 * empty view is shown. The in-memory set is read once after an idle, while the table row is polled
 * for, so the database write may finish later than the click. The helpers are package-visible so
 * other tests in the package can use them.
 */
package valnonix.apps.libcommon.adblock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;

import app.browser5.ServiceLocator;
import app.storage2.DatabaseHelper;
import valnonix.apps.vd.R;

/** The white list screen: a site added from the page it was opened for, then removed (adblock_whitelist table). */
@RunWith(RobolectricTestRunner.class)
public class AdBlockWhiteListTest {

    /**
     * Advances the main looper's clock by 200 ms and runs everything that falls due, so posted
     * work and short delays up to that time have run.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * getChildAt counts only laid-out child views, so index 0 is the first row on screen.
     */
    static View row(RecyclerView list, int index) {
        return list.getChildAt(index);
    }

    /** The site's row in the adblock_whitelist table. */
    static boolean saved(String host) {
        try (Cursor rows = DatabaseHelper.getInstance().getReadableDatabase()
                .query("adblock_whitelist", null, "hostname=?", new String[]{host}, null, null, null)) {
            // Exactly one row must match; zero rows, or a host saved twice, both give false.
            return rows.getCount() == 1;
        }
    }

    @Test
    public void whiteListASiteThenRemoveIt() throws InterruptedException {
        // The dialog's host is taken from this extra: the page address yields news.test, its host
        // without scheme or path.
        Intent intent = new Intent().putExtra("CURRENT_PAGE_URL_PARAM", "https://news.test/article.html");
        ActivityController<AdBlockSettingsForWhiteListActivity> controller =
                Robolectric.buildActivity(AdBlockSettingsForWhiteListActivity.class, intent).setup();
        AdBlockSettingsForWhiteListActivity activity = controller.get();
        // The check assumes no host is white-listed before the test starts.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hostListEmptyView).getVisibility());

        activity.findViewById(R.id.addButton).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText host = dialog.findViewById(R.id.hostEdit);
        assertEquals("news.test", host.getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ServiceLocator.getWhitelistStore().whitelistEntries.contains("news.test"));
        AdBlockFilterListsTest.await(() -> saved("news.test"));
        // Once a host exists, the list itself is shown instead of the empty view.
        assertEquals(View.VISIBLE, activity.hostList.getVisibility());

        // The one saved host is the first row, and its delete view removes it.
        row(activity.hostList, 0).findViewById(R.id.delete).performClick();
        idle();
        assertFalse(ServiceLocator.getWhitelistStore().whitelistEntries.contains("news.test"));
        AdBlockFilterListsTest.await(() -> !saved("news.test"));
        // With the only host gone, the empty view is back.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hostListEmptyView).getVisibility());
        controller.pause().stop().destroy();
    }
}
