package valnonix.apps.vd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.main.MasterFragment;
import settings2.AppSettings;
import valnonix.apps.vd.activity.MasterActivity;

/** The main screen: toolbar, both drawers, the start view and the others, first-run defaults. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void toolbarDrawersViewsAndFirstRunDefaults() {
        Start.acceptPolicy(false);
        MasterActivity activity = Start.launch(null).get();
        MasterFragment master = (MasterFragment) activity.contentFragment;
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.findViewById(R.id.toolbar));
        // Back closes an open start drawer, the menu key opens it; the end drawer is there too.
        if (DrawerLayout.p(activity.startMenuView)) {
            activity.onBackPressed();
        }
        assertFalse(DrawerLayout.p(activity.startMenuView));
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertTrue(DrawerLayout.p(activity.startMenuView));
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertFalse(DrawerLayout.p(activity.startMenuView));
        assertNotNull(activity.endMenuView.findViewById(R.id.endMenuDrawerContentFrame));
        // The browser first, then downloads and back.
        assertSame(master.browserView, master.currentView);
        master.showView(master.downloadView);
        assertSame(master.downloadView, master.currentView);
        master.showView(master.browserView);
        assertSame(master.browserView, master.currentView);
        // First run: English gives Google; the device's memory gives 1 or 2 active downloads.
        assertEquals("GOOGLE", AppSettings.preferences.getString("browserSearchEngine", null));
        assertTrue(AppSettings.preferences.getString("downloadMaxActiveDownloads", "").matches("[12]"));
    }
}
