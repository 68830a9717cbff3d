/*
 * Serves a one-rule filter list from a local server, subscribes to it and opens the ad-block
 * settings screen. It then calls the adBlockEnable preference twice and reads DebugMode's flag
 * after each call. The second time it also waits until the locked store indexes the served list.
 * The subscription table is emptied first, so the served list is the only subscription the screen
 * can load.
 */
package valnonix.apps.libcommon.adblock.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.storage2.DatabaseHelper;
import app.store.LockedStore;
import app.store2.MediaEntry;
import app.stream.StreamResolver;
import intercept.DebugMode;
import testing.LocalServer;
import valnonix.apps.vd.R;

/** The ad-block screen's switch turns ad-blocking off and on. */
@RunWith(RobolectricTestRunner.class)
public class AdBlockSwitchTest {

    @Test
    public void theSwitchTurnsAdBlockingOnAndOff() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.serve("/list.txt", "text/plain", "[Adblock Plus 2.0]\n||ads.test^\n");
            // A null where-clause deletes every row, so only the list inserted on the next line is
            // subscribed.
            DatabaseHelper.getInstance().getWritableDatabase().delete("adblock_subscriptions", null, null);
            StreamResolver.insert(new MediaEntry("Local", server.url("/list.txt")));
            // setup() takes the activity through create, start and resume, so the fragment is
            // attached before it is looked up.
            ActivityController<AdBlockSettingsActivity> controller = Robolectric.buildActivity(AdBlockSettingsActivity.class).setup();
            AdBlockFilterListsTest.idle();
            AdBlockSettingsActivity.AdBlockSettingsFragment fragment = (AdBlockSettingsActivity.AdBlockSettingsFragment)
                    controller.get().getSupportFragmentManager().findFragmentById(R.id.settingsContentFrame);
            Preference adBlock = fragment.preferenceManager.preferenceScreen.findPreference("adBlockEnable");
            // The flag starts true, and each of the two calls that follow must flip it.
            assertTrue(DebugMode.isEnabled());
            adBlock.s(null);
            AdBlockFilterListsTest.idle();
            assertFalse(DebugMode.isEnabled());
            // on again with no list loaded: the subscribed lists are loaded
            adBlock.s(null);
            AdBlockFilterListsTest.idle();
            assertTrue(DebugMode.isEnabled());
            // Polls instead of asserting once, since the list has to be fetched from the server
            // before its address is indexed; indexOfList gives -1 while it is absent.
            AdBlockFilterListsTest.await(() -> LockedStore.getInstance().store.indexOfList(server.url("/list.txt")) != -1);
            // The activity is torn down inside the try block, so it ends before the server closes.
            controller.pause().stop().destroy();
        }
    }
}
