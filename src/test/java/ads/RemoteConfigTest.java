/*
 * Starts the app, waits until the first fetch writes its time to remote_config_settings, and
 * checks the defaults: a 300-second ad interval and the stream recorder flag off. A second
 * onCreate on the same day must leave that time unchanged. After the time is moved back by more
 * than a day, onCreate must fetch again. The test then waits until the open menu's adapter is
 * replaced, comparing it with the adapter captured before the fetch.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.main.MasterFragment;
import app.mainmenu.MainMenu;
import config.remote2.RemoteConfigHolder;
import valnonix.apps.vd.Start;
import valnonix.apps.vd.activity.MasterActivity;

/** Remote config: fetched at most once a day, the app's defaults otherwise, the menu refreshed on success. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Test
    public void fetchedOnceADayWithDefaultsAndTheMenuRefreshed() {
        Start.acceptPolicy(false);
        SharedPreferences settings = Start.prefs("remote_config_settings");
        MasterActivity activity = Start.launch(null).get();
        // 0 is the default for "never fetched"; any positive value means the first launch finished
        // a fetch.
        Start.until(() -> settings.getLong("last_fetch_time_in_millis", 0L) > 0L);
        long fetched = settings.getLong("last_fetch_time_in_millis", 0L);
        assertEquals(300L, AdConfig.getInterval());
        assertFalse(RemoteConfigHolder.remoteConfig.getBoolean("ads_show_stream_recorder_in_menu"));
        // Another start the same day does not fetch again.
        RemoteConfigHolder.remoteConfig.onCreate();
        Start.idle();
        // An equal time proves that no second fetch was stored.
        assertEquals(fetched, settings.getLong("last_fetch_time_in_millis", 0L));
        // A day later it fetches, and the new values rebuild the open main menu.
        MainMenu menu = ((MasterFragment) activity.contentFragment).menuHelper;
        menu.show();
        // The menu is shown and idled before the adapter is captured, so the captured adapter is
        // the one the refresh must replace.
        Start.idle();
        Object adapter = menu.menuList.getAdapter();
        // Moves the stored time back by 86,400,000 ms plus 1,000 ms, so it is over a day old.
        settings.edit().putLong("last_fetch_time_in_millis", fetched - TimeUnit.DAYS.toMillis(1) - 1000L).commit();
        RemoteConfigHolder.remoteConfig.onCreate();
        // Compares by identity: only a newly set adapter ends the wait.
        Start.until(() -> menu.menuList.getAdapter() != adapter);
    }
}
