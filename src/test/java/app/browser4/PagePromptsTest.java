/*
 * Feeds a page's requests into the tab's WebChromeClient and WebViewClient as if the WebView had
 * made them, answers any dialog with its positive button, and checks the outcome. Pop-up and
 * geolocation handling are switched through preferences between calls, so each request sees the
 * value written just before it. Callbacks handed to the clients record their answers in lists or
 * arrays captured by lambdas, and the assertions read those afterwards.
 */
package app.browser4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.browser2.BrowserScreen;
import valnonix.apps.vd.R;

/** What a page asks for: pop-up windows, location, HTTP login, a file, full screen. */
@RunWith(RobolectricTestRunner.class)
public class PagePromptsTest {

    /** The page opens a window that then navigates to url. */
    private static void popUp(BrowserScreen screen, String url) {
        WebView page = screen.webView();
        // The transport travels as message.obj; the popup is read back from it after idling, so
        // the chrome client must put its new WebView there and send the message.
        WebView.WebViewTransport transport = page.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()));
        message.obj = transport;
        // The false and true are isDialog and isUserGesture.
        shadowOf(page).getWebChromeClient().onCreateWindow(page, false, true, message);
        BrowserScreen.idle();
        WebView popup = transport.getWebView();
        // The pop-up's first navigation goes to the pop-up's own WebViewClient, whatever the
        // setting; the tab count then shows whether the window was kept.
        shadowOf(popup).getWebViewClient().shouldOverrideUrlLoading(popup, url);
        BrowserScreen.idle();
    }

    private static void positive() {
        // This takes whichever dialog appeared last, so positive must run right after the request
        // that shows it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BrowserScreen.idle();
    }

    @Test
    public void popUpsLocationLoginFileAndFullScreen() {
        BrowserScreen screen = BrowserScreen.open();
        screen.go("example.org");

        // BLOCK leaves one tab, ALLOW adds a tab that loads the pop-up's URL, and ASK adds one
        // only after the dialog is confirmed, so the counts go 1, 2, 3.
        BrowserScreen.pref("browserPopupHandling", "BLOCK");
        popUp(screen, "https://ads.example/pop");
        assertEquals(1, screen.tabs().tabs.size());
        BrowserScreen.pref("browserPopupHandling", "ALLOW");
        popUp(screen, "https://example.org/window");
        assertEquals(2, screen.tabs().tabs.size());
        assertEquals("https://example.org/window", screen.page().getLastLoadedUrl());
        BrowserScreen.pref("browserPopupHandling", "ASK");
        popUp(screen, "https://example.org/asked");
        positive();
        assertEquals(3, screen.tabs().tabs.size());

        List<Boolean> answers = new ArrayList<>();
        WebChromeClient chrome = screen.page().getWebChromeClient();
        BrowserScreen.pref("browserGeolocationRequestHandling", "DENY");
        // With DENY the callback answers false at once and shows no dialog; with ASK it answers
        // true once the positive button is pressed, giving false then true.
        chrome.onGeolocationPermissionsShowPrompt("https://maps.example", (origin, allow, retain) -> answers.add(allow));
        BrowserScreen.pref("browserGeolocationRequestHandling", "ASK");
        chrome.onGeolocationPermissionsShowPrompt("https://maps.example", (origin, allow, retain) -> answers.add(allow));
        positive();
        assertEquals(List.of(false, true), answers);

        String[] login = new String[2];
        // proceed records what was typed into the login dialog, and it is reached only through
        // that dialog's positive button.
        screen.page().getWebViewClient().onReceivedHttpAuthRequest(screen.webView(), new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                login[0] = username;
                login[1] = password;
            }
        }, "intranet.example", "Staff");
        AlertDialog authDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) authDialog.findViewById(R.id.username)).setText("ann");
        ((EditText) authDialog.findViewById(R.id.password)).setText("secret");
        positive();
        assertEquals("ann", login[0]);
        assertEquals("secret", login[1]);

        // A one-element array of arrays holds the callback's result, because the lambda may only
        // capture effectively final variables.
        Uri[][] picked = new Uri[1][];
        Intent chooser = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
        chrome.onShowFileChooser(screen.webView(), uris -> picked[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            // Returning the chooser intent ties the activity started for a result to the answer
            // that is fed back below.
            public Intent createIntent() { return chooser; }
        });
        ShadowActivity activity = shadowOf((Activity) screen.activity);
        Intent asked = activity.getNextStartedActivityForResult().intent;
        Uri file = Uri.parse("content://files/report.pdf");
        // The RESULT_OK result carries the content URI, which must reach the chooser callback as
        // the first element of its array.
        activity.receiveResult(asked, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, picked[0][0]);

        View video = new View(screen.activity);
        boolean[] hidden = new boolean[1];
        // The video view must be placed inside videoPlayerView. The assertions after
        // screen.browser.e() then require the hide callback to have run, the view to be detached
        // and the player view no longer visible.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertSame(video.getParent(), screen.activity.findViewById(R.id.videoPlayerView));
        assertTrue(screen.browser.e());
        assertTrue(hidden[0]);
        assertNull(video.getParent());
        assertFalse(screen.activity.findViewById(R.id.videoPlayerView).getVisibility() == View.VISIBLE);
    }
}
