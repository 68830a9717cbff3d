/*
 * Launches the main activity once after accepting the policy. It walks through the toolbar, both
 * drawers, switching between master views, a new intent for the downloads view, the swipe
 * preference's effect on the drawer lock modes, and the first-run defaults written by the launch.
 * All steps share one activity, so each relies on the state the one before left. The start
 * drawer's open state alternates, and the current view moves between browser and downloads.
 */
package valnonix.apps.vd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.main.MasterFragment;
import settings2.AppSettings;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * The main screen: toolbar, both drawers, the start view and the others, a download
 * notification's view, the swipe setting, first-run defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void toolbarDrawersViewsAndFirstRunDefaults() {
        Start.acceptPolicy(false);
        ActivityController<MasterActivity> controller = Start.launch(null);
        MasterActivity activity = controller.get();
        MasterFragment master = (MasterFragment) activity.contentFragment;
        assertNotNull(activity.getSupportActionBar());
        // Back closes an open start drawer, the menu key opens it; the end drawer is there too.
        if (DrawerLayout.p(activity.startMenuView)) {
            activity.onBackPressed();
        }
        assertFalse(DrawerLayout.p(activity.startMenuView));
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertTrue(DrawerLayout.p(activity.startMenuView));
        // The toolbar's navigation button toggles it as well.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ArrayList<View> navigation = new ArrayList<>();
        // The navigation button is found by matching its content description, and the first match
        // is used.
        toolbar.findViewsWithText(navigation, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        navigation.get(0).performClick();
        // Each click flips the drawer: the menu key left it open, so the first click closes it and
        // the second opens it again.
        assertFalse(DrawerLayout.p(activity.startMenuView));
        navigation.get(0).performClick();
        assertTrue(DrawerLayout.p(activity.startMenuView));
        assertNotNull(activity.endMenuView.findViewById(R.id.endMenuDrawerContentFrame));
        // The browser first, then downloads and back.
        assertSame(master.browserView, master.currentView);
        // showView switches the fragment's currentView, which is compared by identity with the
        // view objects.
        master.showView(master.downloadView);
        assertSame(master.downloadView, master.currentView);
        master.showView(master.browserView);
        assertSame(master.browserView, master.currentView);
        // A download notification's tap brings the running screen to its view.
        controller.newIntent(shadowOf(com.bumptech.glide.c_2.x(activity.getApplication(), "SHOW_DOWNLOAD_VIEW_PARAM")).getSavedIntent());
        Start.idle();
        assertSame(master.downloadView, master.currentView);
        // Turning the swipe gesture off locks both drawers closed, turning it on unlocks them.
        AppSettings.preferences.sharedPreferences.edit().putBoolean("gestureDrawerSwipeEnabled", false).commit();
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.drawerLayout.i(activity.startMenuView));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.drawerLayout.i(activity.endMenuView));
        AppSettings.preferences.sharedPreferences.edit().putBoolean("gestureDrawerSwipeEnabled", true).commit();
        // After the gesture is turned back on, only the start drawer's unlock is checked.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, activity.drawerLayout.i(activity.startMenuView));
        // First run: English gives Google; the device's memory gives 1 or 2 active downloads.
        assertEquals("GOOGLE", AppSettings.preferences.getString("browserSearchEngine", null));
        // matches needs the whole value, so only the strings 1 or 2 pass; the empty default fails
        // if the key was never written.
        assertTrue(AppSettings.preferences.getString("downloadMaxActiveDownloads", "").matches("[12]"));
    }
}
