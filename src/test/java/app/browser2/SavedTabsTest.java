/*
 * Starts with tab saving on, opens two tabs with pages and stops the activity. It then reads the
 * tabs table directly, and opens the screen again to compare the restored tabs and the first tab's
 * screenshot. Saving and screenshot loading finish off the main thread, so both checks poll with
 * short sleeps.
 */
package app.browser2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bookmarks2.IconEntry;
import app.browser.PlaceholderTab;
import app.browser.Tab;
import app.screenshot.ScreenshotPaths;
import app.storage2.DatabaseHelper;
import valnonix.apps.vd.R;

/** With "browserSaveTabs" on, the open tabs go into the tabs table (with their screenshots) when the screen is left and come back on the next start. */
@RunWith(RobolectricTestRunner.class)
public class SavedTabsTest {

    private static List<String> storedUrls() throws InterruptedException {
        List<String> urls = new ArrayList<>();
        // Polls up to 500 rounds of 20 ms, about 10 s, until two rows exist. The list is cleared
        // each round so rows are not counted twice, and ordering by id gives the insertion order.
        for (int i = 0; i < 500 && urls.size() < 2; i++) {
            Thread.sleep(20);
            urls.clear();
            try (Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().query("tabs", new String[]{"url"}, null, null, null, null, "id")) {
                while (cursor.moveToNext()) {
                    urls.add(cursor.getString(0));
                }
            }
        }
        return urls;
    }

    @Test
    public void tabsAreStoredAndRestored() throws Exception {
        BrowserScreen.pref("browserSaveTabs", true);
        BrowserScreen screen = BrowserScreen.open();
        screen.go("example.org");
        screen.load("https://example.org");
        screen.browser.accept(R.id.addTab);
        BrowserScreen.idle();
        screen.go("example.com");
        screen.load("https://example.com");

        // Pausing then stopping the activity is how the screen is left, which triggers the save.
        screen.controller.pause().stop();
        BrowserScreen.idle();
        assertEquals(Arrays.asList("https://example.org", "https://example.com"), storedUrls());
        // The tab not shown keeps a screenshot of its page for the tab switcher.
        assertTrue(ScreenshotPaths.getScreenshotFile(0, 1).exists());

        BrowserScreen again = BrowserScreen.open();
        List<String> restored = new ArrayList<>();
        for (Object tab : again.tabs().tabs) {
            // tabs is a raw list, so each entry is cast to Tab before its original URL is read.
            restored.add(((Tab) tab).getOriginalUrl());
        }
        assertEquals(Arrays.asList("https://example.org", "https://example.com"), restored);
        // The restored first tab's delegate is a PlaceholderTab. Its state's bitmap fills
        // asynchronously, so it is polled for up to about 10 s.
        IconEntry first = ((PlaceholderTab) ((Tab) again.tabs().tabs.get(0)).delegate).state;
        for (int i = 0; i < 500 && first.bitmap == null; i++) {
            Thread.sleep(20);
        }
        assertNotNull(first.bitmap);
    }
}
