/*
 * Opens the browser on a page, shows the main menu drawer and clicks its rows and buttons in turn.
 * After each click it checks the master fragment's current view or the activity the app starts
 * next. Each getNextStartedActivity call consumes one started intent, so the checks must follow
 * the clicks in the same order.
 */
package app.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.browser2.BrowserScreen;
import app.main.MasterFragment;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.SettingsActivity;

/**
 * The main menu drawer: switching between browser, files and downloads, settings, sharing, the
 * tutorial, the pro version, a new app, quitting.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /** Clicks the menu row with this title. */
    private static void row(MainMenu menu, int title) {
        // Rows are found by title resource among the adapter's items, and their click handler is
        // called directly, so the row need not be laid out.
        for (Object item : ((MenuAdapter) menu.menuList.getAdapter()).items) {
            if (((MenuItem2) item).titleRes == title) {
                ((MenuItem2) item).onClick.onClick(menu.menuList);
                BrowserScreen.idle();
                return;
            }
        }
        throw new AssertionError("no menu row " + title);
    }

    @Test
    public void switchScreensAndOtherEntries() {
        BrowserScreen screen = BrowserScreen.open();
        screen.go("example.org");
        MasterFragment master = (MasterFragment) screen.activity.contentFragment;
        MainMenu menu = master.menuHelper;
        menu.show();
        BrowserScreen.idle();

        row(menu, R.string.initEntryDownloads);
        assertSame(master.downloadView, master.currentView);
        row(menu, R.string.initEntryBrowser);
        assertSame(master.browserView, master.currentView);

        menu.menuView.findViewById(R.id.mainMenuSettingsButton).performClick();
        Intent settings = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen gets the page address with the scheme the browser added to the typed
        // host.
        assertEquals("https://example.org", settings.getStringExtra("current_page_url"));

        menu.menuView.findViewById(R.id.mainMenuShareButton).performClick();
        Intent share = shadowOf(screen.activity).getNextStartedActivity();
        // Either a plain send or a chooser passes, so the test does not fix how sharing is
        // presented.
        assertTrue(Intent.ACTION_SEND.equals(share.getAction()) || Intent.ACTION_CHOOSER.equals(share.getAction()));

        menu.menuView.findViewById(R.id.mainMenuTutorialButton).performClick();
        // For the tutorial, the test only checks that some activity was started.
        assertTrue(shadowOf(screen.activity).getNextStartedActivity() != null);

        row(menu, R.string.initEntryFiles);
        assertSame(master.fileView, master.currentView);

        row(menu, R.string.initEntryBuyProVersion);
        assertEquals("market://details?id=valnonix.apps.vd.pro", shadowOf(screen.activity).getNextStartedActivity().getDataString());
        // Once the new-app check has found an app, the rebuilt menu offers it.
        screen.activity.getSharedPreferences("NewAppNotification", 0).edit().putString("NEW_APP_URL_KEY", "market://details?id=valnonix.apps.other").commit();
        // The items were built before the preference was written, so populateItems must rebuild
        // them for the new-app row to appear.
        menu.populateItems();
        row(menu, R.string.initEntryNewAppAvailable);
        assertEquals("market://details?id=valnonix.apps.other", shadowOf(screen.activity).getNextStartedActivity().getDataString());

        menu.menuView.findViewById(R.id.mainMenuQuitButton).performClick();
        BrowserScreen.idle();
        // Quitting finishes the activity, not just the drawer.
        assertTrue(screen.activity.isFinishing());
    }
}
