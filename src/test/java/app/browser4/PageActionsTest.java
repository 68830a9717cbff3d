/*
 * Drives the browser screen through its page callbacks by hand. longPress plants a WebView
 * hit-test result and fires the long-click listener, and pick taps a row of the menu dialog that
 * opens; the checks then read back the clipboard, the tab list and the last loaded URL. The find
 * bar is fed a find result directly. Downloads are found by draining every service the application
 * started and matching DownloadService intents whose extras carry the URL.
 */
package app.browser4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import app.browser.Tab;
import app.browser2.BrowserScreen;
import valnonix.apps.vd.downloadmanager.service.DownloadService;
import net.jalvovia.RequestKey;
import valnonix.apps.vd.R;

/** Long-press menus (link, image, phone number, e-mail), find in page, and a download the page starts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFocusHrefWebView.class)
public class PageActionsTest {

    private static void longPress(BrowserScreen screen, int type, String extra) {
        // The hit-test result must be set before the long click, because the menu is built from
        // it; the link menu also reads it back later through ShadowFocusHrefWebView.
        screen.page().setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
        // The WebView hands the long press to its listener (Robolectric's WebView does not dispatch it).
        shadowOf(screen.webView()).getOnLongClickListener().onLongClick(screen.webView());
        // Running the main looper here makes the menu dialog exist before pick looks for it.
        BrowserScreen.idle();
    }

    /** Taps the row of the shown menu dialog. */
    private static void pick(int index) {
        // This is always the newest dialog, so pick must follow the longPress whose menu it means;
        // the index is passed as both the position and the id.
        BrowserScreen.list(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).performItemClick(null, index, index);
        BrowserScreen.idle();
    }

    private static String clipboard(BrowserScreen screen) {
        ClipboardManager clipboard = (ClipboardManager) screen.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each copy replaces the primary clip, so this reads the most recent copy only.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Whether an extra of the intent is the URL, as text or as a request. */
    private static boolean carries(Intent intent, String url) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            // An intent with no extras can carry nothing.
            return false;
        }
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            // Because && binds tighter than ||, a value matches either as the very string or as a
            // RequestKey whose url field equals it; values of any other type never match.
            if (url.equals(value) || value instanceof RequestKey && url.equals(((RequestKey) value).url)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void longPressMenusFindInPageAndDownloads() {
        // This is set before the screen opens; the download checks below expect the service to
        // start without any dialog being answered.
        BrowserScreen.pref("browserShowDownloadDialog", false);
        BrowserScreen screen = BrowserScreen.open();
        screen.go("example.org");

        // Each menu orders its rows differently: copy is row 3 for a phone number, row 2 for an
        // e-mail address and row 1 for a link. Row 0 of the image menu opens the image in a new
        // tab, so the tab count goes from 1 to 2.
        longPress(screen, android.webkit.WebView.HitTestResult.PHONE_TYPE, "555-0100");
        pick(3);
        assertEquals("555-0100", clipboard(screen));
        longPress(screen, android.webkit.WebView.HitTestResult.EMAIL_TYPE, "ann@example.org");
        pick(2);
        assertEquals("ann@example.org", clipboard(screen));
        longPress(screen, android.webkit.WebView.HitTestResult.IMAGE_TYPE, "https://example.org/cat.jpg");
        pick(0);
        assertEquals(2, screen.tabs().tabs.size());
        assertEquals("https://example.org/cat.jpg", screen.page().getLastLoadedUrl());

        // The link's URL reaches the copy through the shadow named in @Config, which answers the
        // href request with this hit-test extra.
        longPress(screen, android.webkit.WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.org/next");
        pick(1);
        assertEquals("https://example.org/next", clipboard(screen));

        Tab tab = screen.tab();
        screen.browser.accept(R.id.search);
        ((EditText) tab.searchView.findViewById(R.id.search)).setText("cat");
        // Typing the query and idling starts the find; the result is then handed straight to the
        // tab's findListener instead of coming from the WebView.
        BrowserScreen.idle();
        // The active match ordinal is zero-based, so ordinal 1 of 4 matches shows "2" beside "4".
        tab.findListener.onFindResultReceived(1, 4, true);
        assertEquals("2", ((TextView) tab.findBar.findViewById(R.id.currentMatch)).getText().toString());
        assertEquals("4", ((TextView) tab.findBar.findViewById(R.id.numberOfMatches)).getText().toString());

        // The Content-Disposition header names the file; the last argument is the content length.
        shadowOf(screen.webView()).getDownloadListener().onDownloadStart("https://files.example/report.pdf", "UA",
                "attachment; filename=\"report.pdf\"", "application/pdf", 1024);
        BrowserScreen.idle();
        boolean started = false;
        // getNextStartedService pops one intent per call, so the loop drains them all, and |=
        // keeps started true once any DownloadService intent carries the URL.
        for (Intent service; (service = shadowOf(screen.activity.getApplication()).getNextStartedService()) != null; ) {
            started |= DownloadService.class.getName().equals(service.getComponent().getClassName())
                    && carries(service, "https://files.example/report.pdf");
        }
        assertTrue(started);
    }

    @Test
    public void pageDownloadWithAPercentSignInItsNameKeepsTheName() {
        BrowserScreen.pref("browserShowDownloadDialog", false);
        BrowserScreen screen = BrowserScreen.open();
        screen.go("example.org");

        // With no Content-Disposition, the name must come from the URL's last segment, and its "%"
        // must survive as it is instead of being read as an escape.
        shadowOf(screen.webView()).getDownloadListener().onDownloadStart("https://files.example/top50%.pdf", "UA",
                null, "application/pdf", 1024);
        BrowserScreen.idle();
        String path = null;
        for (Intent service; (service = shadowOf(screen.activity.getApplication()).getNextStartedService()) != null; ) {
            if (DownloadService.class.getName().equals(service.getComponent().getClassName())) {
                // If several DownloadService intents were started, the last one's FILEPATH_PARAM
                // is kept.
                path = service.getStringExtra("FILEPATH_PARAM");
            }
        }
        // The path doubles as the failure message, so a mismatch shows the path that was built.
        assertTrue(path, path.endsWith("/top50%.pdf"));
    }
}
