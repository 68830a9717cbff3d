/*
 * Serves a list with no expiry header from a LocalServer, opens a browser screen, hands an
 * abp:subscribe URL to the tab's WebViewClient, and confirms the dialog that follows. It waits
 * until the subscription DAO holds a row with that URL and the loaded FilterSet contains the list.
 * It then idles for a while and checks that the server saw only one request. The
 * try-with-resources block closes the server even when an assertion fails.
 */
package app.adblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.browser2.BrowserScreen;
import app.browser5.AdblockSubscriptionDao;
import app.storage2.DatabaseHelper;
import app.store.LockedStore;
import app.store2.MediaEntry;
import testing.LocalServer;

/** A page's "abp:subscribe" link adds the list to the subscriptions and puts it in use. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeLinkTest {
    /**
     * Same polling as FilterUpdateTaskTest.await: up to 200 rounds of a 25 ms sleep and 10 ms of
     * main-looper time, then an assertion.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void subscribesFromALink() throws Exception {
        try (LocalServer server = new LocalServer()) {
            String list = server.url("/list.txt");
            server.serve("/list.txt", "text/plain", "[Adblock Plus 2.0]\n! Title: Local list\n||ads.test^\n");
            // only the subscribed list: the built-in EasyList row is not fetched
            DatabaseHelper.getInstance().getWritableDatabase().delete("adblock_subscriptions", null, null);
            BrowserScreen screen = BrowserScreen.open();
            screen.go("https://lists.test/");
            // Uri.encode escapes the list URL's ':' and '/', so it stays a single location value;
            // the title is sent already percent-encoded.
            screen.page().getWebViewClient().shouldOverrideUrlLoading(screen.webView(),
                    "abp:subscribe?location=" + Uri.encode(list) + "&title=Local%20list");
            // Idles the main looper so the confirmation dialog is showing before its button is
            // clicked.
            BrowserScreen.idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> {
                for (Object o : AdblockSubscriptionDao.loadSubscriptions()) {
                    if (((MediaEntry) o).url.equals(list)) {
                        // Returns as soon as the row is found; -1 means the list is stored but not
                        // yet loaded.
                        return LockedStore.getInstance().store.indexOfList(list) != -1;
                    }
                }
                return false;
            });
            // the list names no expiry: it is not fetched again at once
            for (int i = 0; i < 20; i++) {
                Thread.sleep(25);
                BrowserScreen.idle();
            }
            assertEquals(1, server.requests.size());
        }
    }
}
