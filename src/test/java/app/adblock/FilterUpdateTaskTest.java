/*
 * Drives FilterUpdateTask against a LocalServer that serves one small list. Before each test the
 * subscriptions table is cut to that single entry, saved files are deleted and LockedStore holds
 * an empty FilterSet. The first test checks a launch, then a reload from the saved parsed set with
 * no download, then an expired subscription under the NEVER and ANY update policies, counting
 * server requests at each step. The second empties the saved set and checks that the next update
 * rebuilds and saves it again. await, loaded and expire are static so FilterParseErrorTest can
 * call them.
 */
package app.adblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.filters.FilterList;
import app.filters.FilterSet;
import app.logging.BrowserUtils;
import app.storage2.DatabaseHelper;
import app.store.LockedStore;
import app.store2.MediaEntry;
import app.stream.StreamResolver;
import settings2.AppSettings;
import storage.cache.SerializedStorage;
import valnonix.apps.vd.Start;
import testing.LocalServer;

/** Subscribed lists loaded at the app's start and refreshed as they expire (FilterUpdateTask). */
@RunWith(RobolectricTestRunner.class)
public class FilterUpdateTaskTest {
    /**
     * Declares a five-day expiry, so a freshly fetched copy is not downloaded again on the next
     * update.
     */
    static final String LIST = "[Adblock Plus 2.0]\n! Title: Local list\n! Expires: 5 days\n||ads.test^\n";

    /**
     * Created in subscribe and closed in stop; its requests list counts downloads.
     */
    LocalServer server;

    @Before
    public void subscribe() throws Exception {
        // the saved lists and caches of an earlier test of this class
        for (String file : BrowserUtils.application.fileList()) {
            // Without this, a set saved by an earlier test would be reused and the first request
            // count would differ.
            if (file.endsWith(".filter") || file.endsWith(".adb_ser")) {
                BrowserUtils.application.deleteFile(file);
            }
        }
        // /broken.txt is used only by FilterParseErrorTest.
        server = new LocalServer().serve("/list.txt", "text/plain", LIST)
                .serve("/broken.txt", "text/html", "<html>502 Bad Gateway</html>");
        // only the test's own subscription: the built-in EasyList row is not fetched
        DatabaseHelper.getInstance().getWritableDatabase().delete("adblock_subscriptions", null, null);
        StreamResolver.insert(new MediaEntry("Local", server.url("/list.txt")));
        // ANY lets the task fetch; the first test switches to NEVER to forbid it.
        AppSettings.preferences.putString("adBlockFilterListUpdatePolicy", "ANY");
        // An empty set makes loaded() start at size 0, so waits on its size see only this test's
        // loading.
        LockedStore.getInstance().store = new FilterSet();
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Polls up to 200 times, each a 25 ms sleep and then 10 ms of main-looper time: about 5 s of
     * wall time. It then asserts, so a condition still false fails the test. The sleep gives
     * background threads time to work; the idle runs callbacks posted to the main thread.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns the current store's own list, so every call sees the latest set.
     */
    static List loaded() {
        return LockedStore.getInstance().store.filterLists;
    }

    /**
     * With no where clause every subscription row gets lastUpdateTime 0, so each looks expired to
     * the next update.
     */
    static void expire() {
        ContentValues values = new ContentValues();
        values.put("lastUpdateTime", 0L);
        DatabaseHelper.getInstance().getWritableDatabase().update("adblock_subscriptions", values, null, null);
    }

    @Test
    public void loadsAtStartReusesTheSavedSetAndRefetchesWhenExpired() throws Exception {
        // a start after the privacy policy was accepted, ads blocked but not miners
        Start.acceptPolicy(false);
        AppSettings.preferences.putBoolean("minerBlockEnable", false);
        Start.launch(null);
        await(() -> loaded().size() == 1);
        FilterList list = (FilterList) loaded().get(0);
        assertEquals("Local list", list.title);
        // The launch downloaded the list exactly once.
        assertEquals(1, server.requests.size());

        // next start: same subscriptions, fresh list -> the saved parsed set, no download
        LockedStore.getInstance().store = new FilterSet();
        // The check follows at once with no await, so this path loads the saved set before
        // update() returns.
        new FilterUpdateTask(0, 0).update();
        assertEquals(1, loaded().size());
        assertEquals(1, server.requests.size());

        // expired, but the policy forbids updates
        expire();
        AppSettings.preferences.putString("adBlockFilterListUpdatePolicy", "NEVER");
        new FilterUpdateTask(0, 0).update();
        // Gives a background fetch, if one were started, time to reach the server before the count
        // is checked.
        Thread.sleep(200);
        assertEquals(1, server.requests.size());

        // expired and allowed: fetched again
        AppSettings.preferences.putString("adBlockFilterListUpdatePolicy", "ANY");
        new FilterUpdateTask(0, 0).update();
        // Waits for the second download.
        await(() -> server.requests.size() == 2);
    }

    @Test
    public void rebuildsASavedSetThatCannotBeRead() throws Exception {
        // No launch in this test: the task alone loads and saves the set.
        new FilterUpdateTask(0, 0).update();
        await(() -> loaded().size() == 1);

        // the saved set left empty, as a failed save leaves it: the next start rebuilds it
        new SerializedStorage().putBytes("serialized_filters", new byte[0]);
        // Clears the memory copy so the following update can get the set only from storage or a
        // rebuild.
        LockedStore.getInstance().store = new FilterSet();
        new FilterUpdateTask(0, 0).update();
        assertEquals(1, loaded().size());
        // The rebuild also wrote a non-empty set back to storage.
        assertTrue(new SerializedStorage().read("serialized_filters").length > 0);
    }
}
